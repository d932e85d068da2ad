package com.evdaro.networktools.view.ui.home

private const val TAG = "HomeActivity"
