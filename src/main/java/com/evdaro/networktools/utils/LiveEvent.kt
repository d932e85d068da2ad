/*
 * Wraps each value in LiveEventData so that it is consumed once. send sets it on the main thread,
 * post queues it from any thread, and observe unwraps only content that has not yet been handled.
 */
package com.evdaro.networktools.utils

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

/**
 * Lets you send one-time messages from ViewModel/Presenter to a View/Fragment/Activity.
 */
class LiveEvent<T : Any> : MutableLiveData<LiveEventData<T>>() {

    fun observe(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
        super.observe(lifecycleOwner, Observer { liveEvent ->
            liveEvent?.contentIfNotHandled?.let {
                observer(it)
            }
        })
    }

    fun send(data: T) {
        value = LiveEventData(data)
    }

    @Suppress("unused")
    fun post(data: T) {
        postValue(LiveEventData(data))
    }
}
