/*
 * A lifecycle owner that a BaseVM can tell to close.
 */
package com.evdaro.networktools.view.ui.base

import android.arch.lifecycle.LifecycleOwner

interface CloseableView : LifecycleOwner {

    fun close()
}
