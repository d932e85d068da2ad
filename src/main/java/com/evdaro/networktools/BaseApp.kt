/*
 * Base application that lets any context reach the dependency graph and remembers the current
 * activity without keeping it alive.
 */
package com.evdaro.networktools

import android.app.Activity
import android.app.Application
import android.content.Context

import com.evdaro.networktools.internal.di.AppComponent

import java.lang.ref.WeakReference

abstract class BaseApp : Application() {

    protected abstract val component: AppComponent

    companion object {
        private var _currentActivity: WeakReference<Activity>? = null

        var currentActivity: Activity?
            get() = _currentActivity?.get()
            set(value) {
                // Held weakly so a finished activity can still be garbage-collected, after which
                // reads return null.
                _currentActivity = WeakReference(value)
            }

        fun component(anyContext: Context): AppComponent = (anyContext.applicationContext as BaseApp).component
    }
}
