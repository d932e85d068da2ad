/*
 * An item action whose execute does nothing, for list items that should run nothing.
 */
package com.evdaro.support.recyclerview

class NothingAction : ListAdapterItemAction {

    override fun execute() {
        //do nothing
    }
}
