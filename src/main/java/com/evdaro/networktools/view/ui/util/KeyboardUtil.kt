/*
 * Sets a view's bottom padding to the soft keyboard's height. Nothing happens until enable()
 * registers the listener on the decor view; after that, every global layout pass measures the
 * keyboard again.
 */
package com.evdaro.networktools.view.ui.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Keeps contentView above the soft keyboard: while the keyboard covers the bottom of the window,
 * contentView gets that height as bottom padding.
 */
class KeyboardUtil(activity: Activity, private val contentView: View) {

    private val decorView = activity.window.decorView

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visibleFrame = Rect()
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // Screen height minus the visible frame's bottom: 1920 minus 1200 gives 720. With no
        // keyboard the result is 0 or negative, and it clamps to 0.
        val keyboardHeight = Math.max(0, decorView.resources.displayMetrics.heightPixels - visibleFrame.bottom)
        if (contentView.paddingBottom != keyboardHeight) {
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, keyboardHeight)
        }
    }

    fun enable() {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}
