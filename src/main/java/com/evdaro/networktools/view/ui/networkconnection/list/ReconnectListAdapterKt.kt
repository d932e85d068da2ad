package com.evdaro.networktools.view.ui.networkconnection.list

/**
 * These view-type ids tell the two row kinds apart, so the two values must stay different.
 */
const val INSTRUCTION_VIEW_TYPE = 0
const val CONNECTION_VIEW_TYPE = 1
