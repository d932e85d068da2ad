/*
 * A dialog that sets its content view during construction and shows a message, given as a string
 * or a string resource, in its dialogMessage_tv text view.
 */
package com.evdaro.networktools.view.ui.base

import android.content.Context
import android.support.annotation.StringRes
import android.widget.TextView

import com.evdaro.networktools.R

class MessageDialog(context: Context) : BaseDialog(context) {
    init {
        setContentView()
    }

    fun setMessage(message: String) {
        val tv = findViewById<TextView>(R.id.dialogMessage_tv)
        tv.text = message
    }

    fun setMessage(@StringRes resId: Int) {
        findViewById<TextView>(R.id.dialogMessage_tv).setText(resId)
    }
}
