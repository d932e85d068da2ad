/*
 * Wires a ListAdapter into a RecyclerView: onPostCreate installs a click listener that forwards to
 * the optional lambda, then sets the adapter and a DynamicGridLayoutManager.
 */
package com.evdaro.support.recyclerview

import android.content.Context
import android.support.v7.widget.RecyclerView

class ListAdapterCoordinator<T : ListAdapterItem>(val listAdapter: ListAdapter<T>, private val columnCount: Int, private val itemClickListener: ((ListAdapterItemAction, Int) -> Unit)?) {

    fun onPostCreate(context: Context, recyclerView: RecyclerView) {
        // Set before attaching, since view holders receive the listener at creation; a null lambda
        // makes clicks do nothing.
        listAdapter.setItemClickListener(object : ListAdapterItemClickListener {
            override fun onItemClick(action: ListAdapterItemAction, position: Int) {
                itemClickListener?.invoke(action, position)
            }
        })
        recyclerView.adapter = listAdapter
        // Shares the adapter's delegates manager so span sizes follow the registered delegates.
        recyclerView.layoutManager = DynamicGridLayoutManager(context, columnCount, listAdapter.delegatesManager)
    }

}
