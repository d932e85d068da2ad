/*
 * Item held by ListAdapter; the swipe listener receives its action.
 */
package com.evdaro.support.recyclerview

interface ListAdapterItem {
    val action: ListAdapterItemAction
    val isSwipeable: Boolean
}
