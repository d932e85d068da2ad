/*
 * The first read of contentIfNotHandled returns the content and sets the flag. Every later read
 * returns null.
 */
package com.evdaro.networktools.utils

open class LiveEventData<out T>(private val content: T) {
    var hasBeenHandled : Boolean = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content

        }
}
