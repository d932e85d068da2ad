/*
 * Builds a list adapter that registers a single row delegate for retested locations, using view
 * type 0 and the given context.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.content.Context

import com.evdaro.support.recyclerview.ListAdapter

private const val TESTED_LOCATION_VIEW_TYPE = 0

class ReTestLocationAdapter(context: Context) : ListAdapter<ReTestedLocation.AdapterItem>() {
    init {
        delegatesManager.addDelegate(ReTestedLocation.AdapterDelegate(TESTED_LOCATION_VIEW_TYPE, context))
    }
}
