package com.evdaro.support.recyclerview

/**
 * Receives notifications of swipe events on an item.
 */
interface ListAdapterItemSwipeListener {
    /**
     * Activates an action from a swiped item.
     */
    fun onSwipe(action: ListAdapterItemAction, pos: Int, direction: Int)

}
