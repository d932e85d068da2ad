package com.evdaro.support.recyclerview

import android.view.ViewGroup

/**
 * One strategy per view type, registered with AdapterDelegatesManager.
 */
interface AdapterDelegate<T : ListAdapterItem> {

    /**
     * Delegates are asked in ascending view type order and the first true wins, so one item type
     * should match only one delegate.
     */
    fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean

    /**
     * Must be constant and unique among the delegates registered with one manager.
     */
    fun getViewType(): Int

    /**
     * This method gets notified on ViewHolder creation and has access to the current RecyclerView parent where you holder must be attached.
     * <br></br> Create a ViewHolder class and inflate view layout that your holder will handle into it
     * @return new ViewHolder instance
     * @param clickListener default item click listener, may be null
     * @param adapter the adapter the created ViewHolder belongs to
     */
    fun onCreateViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<T>) : ListAdapterViewHolder<T>

    /**
     * This method gets notified on each item bind to view holder and passes you the corresponding view holder type. You just need to bind the view holder to the valid item data type
     */
    fun onBindViewHolder(viewHolder: ListAdapterViewHolder<T>, data: T)

    /**
     * Returns the span size of the item at [position]; [viewTypePositions] holds the positions
     * of all items with this delegate's view type.
     */
    fun getSpanSize(viewTypePositions: List<Int>, position: Int): Int
}
