/*
 * Vertical, non-reversed grid that asks AdapterDelegatesManager for each position's span size,
 * which the item's delegate decides.
 */
package com.evdaro.support.recyclerview

import android.content.Context
import android.support.v7.widget.GridLayoutManager

class DynamicGridLayoutManager(context: Context, columnCount: Int, private val adapterDelegatesManager: AdapterDelegatesManager<*>) : GridLayoutManager(context, columnCount, VERTICAL, false) {

    init {
        // Set in init so even the first layout pass uses the delegates' span sizes.
        spanSizeLookup = DynamicSpanSizeLookup()
    }

    inner class DynamicSpanSizeLookup : SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return adapterDelegatesManager.getSpanSize(position)
        }
    }
}
