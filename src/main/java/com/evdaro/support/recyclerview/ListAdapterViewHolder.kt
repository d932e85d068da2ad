package com.evdaro.support.recyclerview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A base RecyclerView ViewHolder for use with ListAdapter.
 *
 * @see ListAdapter
 */
abstract class ListAdapterViewHolder<T: ListAdapterItem>(parent: ViewGroup, resourceId: Int,
                                                         val clickListener: ListAdapterItemClickListener?,
                                                         val adapter: ListAdapter<*>)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(resourceId, parent, false)),
        View.OnClickListener {

    /**
     * Off by default, so clicks only notify the listener until enabled.
     */
    private var mIsSelectedOnClick: Boolean = false
    /**
     * Null until bindData runs, so itemAction, isSwipeable, isSelected and setSelected throw
     * before then.
     */
    private var mItemData: T? = null

    /**
     * The action to run from this view via a click or swipe.
     */
    val itemAction: ListAdapterItemAction
        get() = mItemData!!.action

    /**
     * True if the item can be swiped to activate, false otherwise.
     */
    val isSwipeable: Boolean
        get() = mItemData!!.isSwipeable

    /**
     * True if the item has been selected.
     */
    protected val isSelected: Boolean
        get() = adapter.isItemSelected(mItemData!!) || adapter.isPositionSelected(adapterPosition)

    /**
     * Stores the item data for this view holder.
     */
    open fun bindData(data: T) {
        mItemData = data
    }

    /**
     * Passes both the item and its position, and isSelected matches on either.
     */
    internal fun setSelected() {
        adapter.setSelected(mItemData!!, adapterPosition)
    }

    internal fun setSelectedOnClick(flag: Boolean) {
        mIsSelectedOnClick = flag
    }

    override fun onClick(v: View) {
        // The listener fires before selection, and the position may be NO_POSITION during layout
        // changes.
        clickListener?.onItemClick(itemAction, adapterPosition)
        if (mIsSelectedOnClick) {
            setSelected()
        }
    }
}
