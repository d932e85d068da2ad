/*
 * Shows the address options as radio buttons in an AlertDialog. It reports the tapped index, or a
 * refusal, to a listener. The caller must assign both lateinit fields before the dialog is
 * created, because onCreateDialog reads them. The buttons do not dismiss the dialog themselves.
 * Each listener method receives the dialog so it can close it.
 */
package com.evdaro.networktools.view.ui.address

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.RadioButton
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.base.closeIfRecreatedWithoutHost
import kotlinx.android.synthetic.main.dialog_address_options.view.*

class ChooseAddressDialog : DialogFragment() {
    // Reading this before assignment throws UninitializedPropertyAccessException.
    lateinit var selectAddressDialogListener: SelectAddressDialogListener
    lateinit var addressOptions: Array<String>

    interface SelectAddressDialogListener {
        fun onPositiveClick(dialog: DialogInterface, selected: Int)
        fun onNegativeClick(dialog: DialogInterface)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val dialogContentView = initLayout()
        // Captured by the click lambdas. If the user confirms without tapping any option, index 0
        // is reported.
        var selected = 0
        dialogContentView.address_options.apply {
            // One radio button per option, added in array order. For ["X","Y","Z"], tapping Y sets
            // selected to 1.
            addressOptions.forEach { option ->
                addView(RadioButton(activity).apply {
                    text = option
                    setOnClickListener { selected = addressOptions.indexOf(option) }
                })
            }
        }
        builder.setView(dialogContentView)
        val dialog = builder.create()
        // The handler passes the index captured at click time, not the checked state of the
        // buttons.
        dialogContentView.positive_btn.setOnClickListener {
            selectAddressDialogListener.onPositiveClick(
                dialog,
                selected
            )
        }
        dialogContentView.negative_btn.setOnClickListener {
            selectAddressDialogListener.onNegativeClick(
                dialog
            )
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes whether addressOptions was assigned. After recreation the field is unset, since
        // it is a plain property and not restored from the Bundle.
        closeIfRecreatedWithoutHost(::addressOptions.isInitialized)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    // Inflates with a null root because AlertDialog supplies the parent through setView.
    private fun initLayout(): View = activity!!.layoutInflater.inflate(
        R.layout.dialog_address_options, null
    ).apply {
        dialogTitle_tv.text = getString(R.string.address_selector_title)
        positive_btn.text = getString(R.string.ok)
        negative_btn.text = getString(R.string.address_not_listed_label)
    }
}
