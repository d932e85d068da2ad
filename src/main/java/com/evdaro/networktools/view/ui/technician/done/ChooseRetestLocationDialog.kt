/*
 * Shows a dialog that lists the given strings as radio buttons and reports which one the user
 * picked. onCreate closes the dialog early when options was never set. onCreateDialog builds the
 * layout through initLayout and adds one radio button per option. A tap on an option stores that
 * option's index in a local variable. The two layout buttons only forward to the listener: OK
 * passes the dialog and the stored index, back passes just the dialog.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.base.closeIfRecreatedWithoutHost

/**
 * Hosts must set optionSelectedDialogListener and options before the dialog is shown; both are
 * lateinit and are read in onCreateDialog. Recreated without them, the dialog closes.
 */
class ChooseRetestLocationDialog: DialogFragment() {

    /**
     * The OK and back clicks are only forwarded here, so closing the dialog is left to the
     * implementation, which receives the dialog.
     */
    interface OptionSelectedDialogListener {
        fun onPositiveClick(dialog: DialogInterface, selected: Int)
        fun onNegativeClick(dialog: DialogInterface)
    }

    lateinit var optionSelectedDialogListener: OptionSelectedDialogListener
    lateinit var options: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRecreatedWithoutHost(::options.isInitialized)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Starts at 0 and changes only when an option is tapped, so pressing OK with no option
        // tapped reports index 0 even though no radio button is checked.
        var selected = 0

        val builder = AlertDialog.Builder(activity)

        val view = initLayout()

        val radioGroup = view.findViewById<RadioGroup>(R.id.address_options)
        // Buttons are added in list order, so a button's position in the group matches its index
        // in options.
        options.forEach { option ->
            val opt = RadioButton(activity)
            opt.text = option

            radioGroup.addView(opt)

            // indexOf returns the first match, so with duplicate strings such as ["A", "B", "A"],
            // tapping the third button reports 0.
            opt.setOnClickListener { selected = options.indexOf(option) }
        }

        builder.setView(view)

        // The button listeners below capture this dialog instance, so it must be created before
        // they are wired.
        val dialog = builder.create()

        view.findViewById<Button>(R.id.positive_btn).setOnClickListener { optionSelectedDialogListener.onPositiveClick(dialog, selected) }
        view.findViewById<Button>(R.id.negative_btn).setOnClickListener { optionSelectedDialogListener.onNegativeClick(dialog) }

        return dialog
    }

    private fun initLayout(): View {
        // Inflated with no parent and used as the whole dialog view; the !! fails if the fragment
        // is not attached to an activity.
        val layout = activity!!.layoutInflater.inflate(R.layout.dialog_address_options, null)
        val title = layout.findViewById<TextView>(R.id.dialogTitle_tv)

        title.text = getString(R.string.technician_retest_location_dialog_header)

        val subTitle = layout.findViewById<TextView>(R.id.dialogSubTitle_tv)

        subTitle.text = getString(R.string.retest_location_subheader)

        val positiveBtn = layout.findViewById<Button>(R.id.positive_btn)

        positiveBtn.text = getString(R.string.ok)

        val negativeBtn = layout.findViewById<Button>(R.id.negative_btn)

        negativeBtn.text = getString(R.string.back)

        return layout
    }
}
