/*
 * Builds a titleless dialog on one shared message layout in which the header, title, subtitle,
 * button bar and all three buttons start hidden, and each setter reveals only the part it fills.
 * Every setter looks up views in that layout, so the no-argument setContentView() must run before
 * any of them. The positive and negative buttons close the dialog before calling the caller's
 * listener, while the optional button only runs its listener. setStyle recolors the header and its
 * texts per type, or re-hides everything for NONE.
 */
package com.evdaro.networktools.view.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.support.annotation.StringRes
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdaro.networktools.R

@Suppress("unused")
/**
 * Application's dialogs base.
 */
abstract class BaseDialog(context: Context) :
    Dialog(context, R.style.DialogStyle) {

    /**
     * NORMAL puts the base text color on its header background, ALERT and CONFIRMATION put white
     * text on their own backgrounds, and NONE hides parts instead of recoloring.
     */
    enum class StyleType {
        NORMAL, ALERT, CONFIRMATION, NONE
    }

    init {
        // A window feature has to be requested before content is set, so this runs in init; titles
        // appear in the layout's own header instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Loads the shared layout and hides every optional part, so a fresh dialog shows only its body
     * until setters reveal more.
     */
    fun setContentView() {
        super.setContentView(R.layout.dialog_message)
        initHeader()
        initButtons()
    }

    private fun initHeader() {
        findViewById<LinearLayout>(R.id.dialogHeader).visibility = View.GONE
        findViewById<TextView>(R.id.dialogTitle_tv).visibility = View.GONE
        findViewById<TextView>(R.id.dialogSubTitle_tv).visibility = View.GONE
    }

    private fun initButtons() {
        findViewById<RelativeLayout>(R.id.buttonsBar)!!.visibility = View.GONE
        findViewById<Button>(R.id.positive_btn).visibility = View.GONE
        findViewById<Button>(R.id.negative_btn).visibility = View.GONE
        findViewById<Button>(R.id.optional_btn).visibility = View.GONE
    }

    fun setStyle(type: StyleType) {
        // Context.getColor exists only from API 23 (M), so older versions read the same color
        // through Resources.
        val textColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.getColor(R.color.colorBaseText)
        else
            context.resources.getColor(R.color.colorBaseText)
        val textColorReverse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.getColor(R.color.white)
        else
            context.resources.getColor(R.color.white)
        // The first three types only change colors, not visibility, so the header stays hidden
        // until a title is set.
        when (type) {
            StyleType.NORMAL -> {
                findViewById<LinearLayout>(R.id.dialogHeader)
                    .setBackgroundResource(R.color.dialogHeaderBackgroundNormal)
                findViewById<TextView>(R.id.dialogTitle_tv).setTextColor(textColor)
                findViewById<TextView>(R.id.dialogSubTitle_tv).setTextColor(textColor)
            }
            StyleType.ALERT -> {
                findViewById<LinearLayout>(R.id.dialogHeader)
                    .setBackgroundResource(R.color.dialogHeaderBackgroundAlert)
                findViewById<TextView>(R.id.dialogTitle_tv).setTextColor(textColorReverse)
                findViewById<TextView>(R.id.dialogSubTitle_tv).setTextColor(textColorReverse)
            }
            StyleType.CONFIRMATION -> {
                findViewById<LinearLayout>(R.id.dialogHeader)
                    .setBackgroundResource(R.color.dialogHeaderBackgroundConfirmation)
                findViewById<TextView>(R.id.dialogTitle_tv).setTextColor(textColorReverse)
                findViewById<TextView>(R.id.dialogSubTitle_tv).setTextColor(textColorReverse)
            }
            // Re-hides header and buttons even after they were shown, but their texts and click
            // listeners stay in place.
            StyleType.NONE -> {
                initHeader()
                initButtons()
            }
        }
    }

    /**
     * Showing a title also reveals the header container, which the subtitle setters do not do, so
     * a subtitle alone stays hidden inside the header.
     */
    override fun setTitle(title: CharSequence?) {
        findViewById<LinearLayout>(R.id.dialogHeader).visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialogTitle_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialogTitle_tv).text = title
    }

    override fun setTitle(titleId: Int) {
        findViewById<LinearLayout>(R.id.dialogHeader).visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialogTitle_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialogTitle_tv).setText(titleId)
    }

    fun setSubTitle(title: CharSequence) {
        findViewById<TextView>(R.id.dialogSubTitle_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialogSubTitle_tv).text = title
    }

    fun setSubTitle(titleId: Int) {
        findViewById<TextView>(R.id.dialogSubTitle_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.dialogSubTitle_tv).setText(titleId)
    }

    /**
     * The overloads without a listener still reveal the button, and a click then only dismisses
     * the dialog.
     */
    fun setPositiveButton(text: String) {
        findViewById<Button>(R.id.positive_btn).text = text
        setPositiveButtonClickListener(null)
    }

    fun setPositiveButton(@StringRes text: Int) {
        findViewById<Button>(R.id.positive_btn).setText(text)
        setPositiveButtonClickListener(null)
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener?) {
        findViewById<Button>(R.id.positive_btn).text = text
        setPositiveButtonClickListener(listener)
    }

    fun setPositiveButton(@StringRes text: Int, listener: View.OnClickListener?) {
        findViewById<Button>(R.id.positive_btn).setText(text)
        setPositiveButtonClickListener(listener)
    }

    fun setNegativeButton(text: String) {
        findViewById<Button>(R.id.negative_btn).text = text
        setNegativeButtonClickListener(null)
    }

    fun setNegativeButton(@StringRes text: Int) {
        findViewById<Button>(R.id.negative_btn).setText(text)
        setNegativeButtonClickListener(null)
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?) {
        findViewById<Button>(R.id.negative_btn).text = text
        setNegativeButtonClickListener(listener)
    }

    fun setNegativeButton(@StringRes text: Int, listener: View.OnClickListener?) {
        findViewById<Button>(R.id.negative_btn).setText(text)
        setNegativeButtonClickListener(listener)
    }

    fun setOptionalButton(text: String) {
        findViewById<Button>(R.id.optional_btn).text = text
        setOptionalButtonClickListener(null)
    }

    fun setOptionalButton(@StringRes text: Int) {
        findViewById<Button>(R.id.optional_btn).setText(text)
        setOptionalButtonClickListener(null)
    }

    fun setOptionalButton(text: String, listener: View.OnClickListener?) {
        findViewById<Button>(R.id.optional_btn).text = text
        setOptionalButtonClickListener(listener)
    }

    fun setOptionalButton(@StringRes text: Int, listener: View.OnClickListener?) {
        findViewById<Button>(R.id.optional_btn).setText(text)
        setOptionalButtonClickListener(listener)
    }

    /**
     * Text-only setters change the label but never visibility or listener, so a button not yet
     * revealed stays hidden.
     */
    fun setPositiveButtonText(text: String) {
        findViewById<Button>(R.id.positive_btn).text = text
    }

    fun setPositiveButtonText(@StringRes textResourceId: Int) {
        findViewById<Button>(R.id.positive_btn).setText(textResourceId)
    }

    fun setNegativeButtonText(text: String) {
        findViewById<Button>(R.id.negative_btn).text = text
    }

    fun setNegativeButtonText(@StringRes textResourceId: Int) {
        findViewById<Button>(R.id.negative_btn).setText(textResourceId)
    }

    fun setOptionalButtonText(text: String) {
        findViewById<Button>(R.id.optional_btn).text = text
    }

    fun setOptionalButtonText(@StringRes textResourceId: Int) {
        findViewById<Button>(R.id.optional_btn).setText(textResourceId)
    }

    /**
     * Replaces any earlier handler; dismiss() runs first, so the listener sees the dialog already
     * closing, and the button and its bar become visible.
     */
    fun setPositiveButtonClickListener(listener: View.OnClickListener?) {
        findViewById<Button>(R.id.positive_btn).setOnClickListener {
            dismiss()
            listener?.onClick(it)
        }
        findViewById<Button>(R.id.positive_btn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.buttonsBar)!!.visibility = View.VISIBLE
    }

    /**
     * cancel() is used instead of dismiss(), so the dialog's cancel listener fires as well as its
     * dismissal.
     */
    fun setNegativeButtonClickListener(listener: View.OnClickListener?) {
        findViewById<Button>(R.id.negative_btn).setOnClickListener {
            cancel()
            listener?.onClick(it)
        }
        findViewById<Button>(R.id.negative_btn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.buttonsBar)!!.visibility = View.VISIBLE
    }

    /**
     * Unlike the other two buttons, this one never closes the dialog, and with a null listener a
     * click does nothing.
     */
    fun setOptionalButtonClickListener(listener: View.OnClickListener?) {
        findViewById<Button>(R.id.optional_btn).setOnClickListener(listener)
        findViewById<Button>(R.id.optional_btn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.buttonsBar)!!.visibility = View.VISIBLE
    }
}
