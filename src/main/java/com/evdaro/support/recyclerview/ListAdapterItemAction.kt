/*
 * Action carried by each item, handed to listeners, which may call execute.
 */
package com.evdaro.support.recyclerview

interface ListAdapterItemAction {
    fun execute()
}
