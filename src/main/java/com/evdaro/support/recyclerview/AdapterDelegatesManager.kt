package com.evdaro.support.recyclerview

import android.util.SparseArray
import android.view.ViewGroup

/**
 * Manages multiple delegate adapters in one RecyclerView.Adapter.
 */
class AdapterDelegatesManager<T : ListAdapterItem>(private val mAdapter: ListAdapter<T>) {

    /**
     * The registered [AdapterDelegate] objects, keyed by view type
     */
    private val mDelegates = SparseArray<AdapterDelegate<T>>()

    /**
     * Adds [AdapterDelegate] to the delegates. Internal maps use viewType as a key, so each viewType can be registered only once.
     */
    @Suppress("unchecked_cast")
    fun addDelegate(delegate: AdapterDelegate<out T>): AdapterDelegatesManager<T> {
        // 0 is a valid viewType
        if (mDelegates.get(delegate.getViewType()) != null) {
            // A second delegate for the same view type would hide the first, so duplicates are
            // rejected.
            throw IllegalArgumentException("Delegate with viewType:" + delegate.getViewType() + " already registered.")
        }
        // The cast lets delegates for a subtype of T share one map; data passed to them must
        // really be of that subtype.
        mDelegates.put(delegate.getViewType(), delegate as AdapterDelegate<T>)
        // Returns this so registrations can be chained.
        return this
    }

    /**
     * Creates a ViewHolder using the delegate registered for [viewType]
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int, itemClickListener: ListAdapterItemClickListener?): ListAdapterViewHolder<T> {
        // An unknown view type fails here instead of inside the delegate call.
        if (mDelegates.get(viewType) == null) {
            throw NullPointerException("There is no delegate registered for viewType " + viewType)
        }
        return mDelegates.get(viewType).onCreateViewHolder(parent, itemClickListener, mAdapter)
    }

    fun onBindViewHolder(viewHolder: ListAdapterViewHolder<T>, data: T) {
        // Assumes the holder's view type has a registered delegate; no check is made.
        mDelegates.get(viewHolder.getItemViewType()).onBindViewHolder(viewHolder, data)
    }

    fun getViewType(data: ListAdapterItem): Int {
        // SparseArray iterates in ascending key order, so the lowest matching view type wins.
        for (i in 0 until mDelegates.size()) {
            val delegate = mDelegates.valueAt(i)
            if (delegate.isAdapterDelegateForRequiredDataType(data)) {
                return delegate.getViewType()
            }
        }
        throw IllegalArgumentException("No AdapterDelegate found for data: $data")
    }

    /**
     * Scans all data on every call. Example: view types [1, 2, 1] and position 2 give the list [0,
     * 2].
     */
    fun getSpanSize(position: Int): Int {
        val delegate = getDelegate(position)
        val list = mutableListOf<Int>()
        for (i in 0 until mAdapter.data.size) {
            if (mAdapter.getItemViewType(i) == delegate.getViewType()) list.add(i)
        }

        return getDelegate(position).getSpanSize(list, position)
    }

    /**
     * Throws if position is outside the data or no delegate accepts the item.
     */
    fun getDelegate(position: Int): AdapterDelegate<*> {
        val item = mAdapter.getItemAt(position)
        val viewType = getViewType(item)
        return mDelegates.get(viewType)
    }

}
