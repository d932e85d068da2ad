/*
 * Lets a LiveData be observed with a plain Kotlin lambda. The !! assertion means a null value
 * throws NullPointerException when it is delivered.
 */
package com.evdaro.networktools.utils

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer

inline fun <T> LiveData<T>.observe(
        lifecycleOwner: LifecycleOwner,
        crossinline observer: (T) -> Unit) {

    observe(lifecycleOwner, Observer { observer(it!!) })
}
