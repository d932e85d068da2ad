/*
 * Callback that ListAdapterViewHolder.onClick invokes with the clicked item's action and adapter
 * position.
 */
package com.evdaro.support.recyclerview

interface ListAdapterItemClickListener {
    fun onItemClick(action: ListAdapterItemAction, position: Int)
}
