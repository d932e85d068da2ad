/*
 * Builds the list adapter for the network compass screen by registering two item delegates: one
 * draws list headers and one draws cell signal entries. Each delegate is keyed by its own view
 * type constant and given the context.
 */
package com.evdaro.networktools.view.ui.compass.list

import android.content.Context

import com.evdaro.networktools.view.ui.list.ListHeader
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterItem

private const val HEADER_VIEW_TYPE = 0
private const val CELL_TOWER_VIEW_TYPE = 1
private const val TESTED_LOCATION_VIEW_TYPE = 2

class NetworkCompassListAdapter(
    context: Context
) : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager
            .addDelegate(
                ListHeader.AdapterDelegate(HEADER_VIEW_TYPE, context)
            )
            .addDelegate(
                CellSignalInfo.AdapterDelegate(CELL_TOWER_VIEW_TYPE, context)
            )

    }
}
