/*
 * Sends one-time commands that carry no data. send sets the value on the main thread, and post
 * queues it from any thread. Each event runs the observer lambda only the first time it is read.
 */
package com.evdaro.networktools.utils

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

/**
 * For messages/commands with no data that can only be processed one time.
 */
class LiveCommand : MutableLiveData<LiveEventData<Unit>>() {

    fun observe(lifecycleOwner: LifecycleOwner, observer: () -> Unit) {
        super.observe(lifecycleOwner, Observer { liveEvent ->
            if (liveEvent?.contentIfNotHandled != null) {
                observer()
            }
        })
    }

    fun send() {
        value = LiveEventData(Unit)
    }

    fun post() {
        postValue(LiveEventData(Unit))
    }
}
