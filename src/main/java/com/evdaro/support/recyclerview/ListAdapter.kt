package com.evdaro.support.recyclerview

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.Log
import android.view.ViewGroup

/**
 * Base [RecyclerView.Adapter] this view class is bases on Strategy Pattern. You need to add
 * the needed adapter delegates to handle your data types.
 */
abstract class ListAdapter<T : ListAdapterItem> : RecyclerView.Adapter<ListAdapterViewHolder<T>>() {

    /**
     * Class private TAG
     */
    companion object {
        private var TAG = "ListAdapter"
    }

    /**
     * @return [AdapterDelegatesManager] instance
     */
    val delegatesManager = AdapterDelegatesManager(this)

    /**
     * Keeps all the data this adapter will handle
     */
    var data = mutableListOf<T>()
        set(value) {
            // Only assigning a new list notifies; changing the list in place does not.
            field = value
            notifyDataSetChanged()
        }


    /**
     * Keeps the current adapter selected item and position
     */
    private var mSelectedItem: ListAdapterItem? = null
    /**
     * NO_POSITION means no selection.
     */
    private var mSelectedPosition = RecyclerView.NO_POSITION

    fun getSelectedPosition(): Int = mSelectedPosition

    /**
     * Keeps the item selected position and notifies adapter to adapt interface
     *
     * @param position index to set the selected position
     */
    fun setSelectedPosition(position: Int) {
        // The position is kept even when out of range; then no item is stored.
        mSelectedPosition = position

        mSelectedItem = if (position != RecyclerView.NO_POSITION && position < data.size)
            getItemAt(position)
        else
            null

        notifyDataSetChanged()
    }

    /**
     * Adds an item at the end of the data
     */
    fun addItem(item: T) {
        data.add(item)
        // Notifies with the new last index, e.g. size 4 gives index 3.
        notifyItemInserted(data.size - 1)
    }

    /**
     * Adds an item from a valid position
     */
    fun addItemAt(item: T, position: Int) {
        // Positions outside 0 until size append at the end instead of throwing; e.g. size 3 and
        // position 5 append at index 3.
        if (position in 0 until data.size) {
            data.add(position, item)
            notifyItemInserted(position)
        } else {
            Log.e(TAG, "position was $position but array length was only ${data.size}")
            addItem(item)
        }
    }

    /**
     * Retrieves an item from a valid array position
     */
    fun getItemAt(position: Int): T {
        if (position >= data.size || position < 0) throw IllegalArgumentException("Item position should be from 0 to items size")
        return data[position]
    }

    /**
     * Removes the given item if it is in the data
     */
    fun removeItem(item: T) {
        val index = data.indexOf(item)
        if (index in 0 until data.size) {
            // Removes the first equal element, the same one indexOf found.
            data.remove(item)
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes an item from a valid position
     */
    fun removeItemFrom(position: Int) {
        if (position < 0 || position >= data.size) {
            throw IllegalArgumentException("Item position should be from 0 to items size")
        }
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Replaces an item at a valid position
     */
    fun replaceItemAt(item: T, position: Int) {
        // Locks the current list, so a list assigned through data is not covered by an earlier
        // lock.
        synchronized(data) {
            if (position >= data.size || position < 0) throw IllegalArgumentException("Item position should be from 0 to items size")
            data.removeAt(position)
            data.add(position, item)
            notifyItemChanged(position)
        }
    }

    /**
     * Completely clears all adapter data
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Stores the item click listener
     */
    private var mItemClickListener: ListAdapterItemClickListener? = null

    fun setItemClickListener(clickListener: ListAdapterItemClickListener) {
        mItemClickListener = clickListener
    }

    private var mItemSwipeListener: ListAdapterItemSwipeListener? = null
    private var mItemTouchHelper: ItemTouchHelper? = null

    fun setItemSwipeListener(swipeListener: ListAdapterItemSwipeListener) {
        mItemSwipeListener = swipeListener

        // The touch helper is created here, so this must be called before the adapter is attached
        // to a RecyclerView.
        mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                // Uses the holder's adapter position, which must still index into data.
                mItemSwipeListener!!.onSwipe((data[position]).action, position, direction)
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Swipe is decided by the view holder, not by the item; drag flags are always 0.
                val swipeFlags = if ((viewHolder as ListAdapterViewHolder<*>).isSwipeable) ItemTouchHelper.START or ItemTouchHelper.END else 0
                return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags)
            }

            // Dragging is disabled, so items are never reordered.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
        })
    }

    /**
     * Manage current adapter item selection
     */
    fun setSelected(item: ListAdapterItem, position: Int) {
        // Redraws the old selection first so it can show as unselected.
        if (mSelectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(mSelectedPosition)
        }

        // A position of NO_POSITION leaves the stored selection unchanged.
        if (position != RecyclerView.NO_POSITION) {
            mSelectedItem = item
            mSelectedPosition = position
            notifyItemChanged(mSelectedPosition)
        }
    }

    fun isItemSelected(item: ListAdapterItem): Boolean {
        // Identity comparison; an equal but different item is not selected.
        return item === mSelectedItem
    }

    fun isPositionSelected(position: Int): Boolean {
        return position == mSelectedPosition
    }

    /**
     * This method creates different ViewHolders by using delegate manager
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListAdapterViewHolder<T> {
        return delegatesManager.onCreateViewHolder(viewGroup, viewType, mItemClickListener)
    }

    /**
     * This method passes the binding action to the delegate manager
     */
    override fun onBindViewHolder(viewHolder: ListAdapterViewHolder<T>, position: Int) {
        delegatesManager.onBindViewHolder(viewHolder, data[position])
    }

    override fun getItemViewType(position: Int): Int = delegatesManager.getViewType(data[position])

    override fun getItemCount(): Int = data.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaches only if setItemSwipeListener was called before this.
        mItemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: ListAdapterViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // Stops a running animation so a recycled view does not carry it over.
        holder.itemView.clearAnimation()
    }
}
