/*
 * Shows an address search dialog whose search and cancel buttons forward to a host-assigned
 * listener. onCreate passes whether that listener is set to closeIfRecreatedWithoutHost.
 * onCreateDialog inflates the layout and wires both buttons. show adds the fragment through a
 * transaction that tolerates saved state.
 */
package com.evdaro.networktools.view.ui.address

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.crashlytics.android.Crashlytics
import com.evdaro.networktools.R
import com.evdaro.networktools.view.ui.base.closeIfRecreatedWithoutHost

class SearchDialog : DialogFragment() {

    lateinit var dialogLayout: View
    lateinit var searchAddress: EditText
    /**
     * Must be assigned before any button click, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchDialogListener: SearchDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A lateinit field is not restored from saved state, so after recreation the listener may
        // be unset.
        closeIfRecreatedWithoutHost(::searchDialogListener.isInitialized)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(activity)
        // The parent is null because the dialog, not a view group, hosts this layout; activity!!
        // throws if the fragment is detached.
        dialogLayout = activity!!.layoutInflater.inflate(R.layout.dialog_search, null)
        (dialogLayout.findViewById(R.id.dialogTitle_tv) as TextView).text    = getString(R.string.search_for_address_header)
        (dialogLayout.findViewById(R.id.dialogSubTitle_tv) as TextView).text = getString(R.string.enter_address_instructions)
        (dialogLayout.findViewById(R.id.positive_btn) as Button).text        = getString(R.string.search)
        (dialogLayout.findViewById(R.id.negative_btn) as Button).text        = getString(R.string.cancel)

        searchAddress = dialogLayout.findViewById(R.id.search_address) as EditText

        builder.setView(dialogLayout)
        // Created before the click handlers are set so both can hand this dialog to the listener.
        val searchDialog = builder.create()

        // set the button listeners
        (dialogLayout.findViewById(R.id.positive_btn) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The text is passed untrimmed and may be empty.
                searchDialogListener.onPositiveClick(searchDialog, searchAddress.text.toString())
            }
        })

        (dialogLayout.findViewById(R.id.negative_btn) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                searchDialogListener.onNegativeClick(searchDialog)
            }
        })

        return searchDialog
    }

    interface SearchDialogListener {
        fun onPositiveClick(dialog: DialogInterface, addressInput: String)
        fun onNegativeClick(dialog: DialogInterface)
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            val ft = manager?.beginTransaction()
            ft?.add(this, tag)
            // Allows adding even after the host's state is saved; a null manager makes every step
            // a no-op.
            ft?.commitAllowingStateLoss()
        } catch (exception: IllegalStateException){
            // The exception is logged rather than rethrown.
            Crashlytics.logException(exception)
        }
    }

    companion object {
        fun newInstance(): SearchDialog {
            return SearchDialog()
        }
    }
}
