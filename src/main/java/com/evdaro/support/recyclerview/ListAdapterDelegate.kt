/*
 * Base AdapterDelegate with a fixed view type and span size; binding goes to the holder's
 * bindData.
 */
package com.evdaro.support.recyclerview

abstract class ListAdapterDelegate<T : ListAdapterItem>(private val viewType: Int, private val defaultSpanSize: Int) : AdapterDelegate<T> {

    override fun getViewType() = viewType

    override fun onBindViewHolder(viewHolder: ListAdapterViewHolder<T>, data: T) {
        viewHolder.bindData(data)
    }

    /**
     * Ignores both arguments, so every item of this type spans defaultSpanSize columns.
     */
    override fun getSpanSize(viewTypePositions: List<Int>, position: Int): Int {
        return defaultSpanSize
    }
}
