/*
 * Guides the user through toggling airplane mode as a list of steps, then leads on to
 * RetestLocationActivity. The first item is always a Connection row at index 0, followed by
 * instruction rows appended in order. A READ_PHONE_STATE permission request leads either to
 * proceedToSetUp, which builds the list and subscribes to the view model, or to showAllSteps,
 * which builds the list and appends steps 2 and 3 at once. The view-model callbacks change the
 * last instruction's icon to a check mark and append the next step. Step 3 turns on the continue
 * button.
 */
package com.evdaro.networktools.view.ui.networkconnection

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.Pci
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.networkconnection.list.Connection
import com.evdaro.networktools.view.ui.networkconnection.list.Instruction
import com.evdaro.networktools.view.ui.networkconnection.list.ReconnectListAdapter
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationActivity
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import kotlinx.android.synthetic.main.activity_reconnect.*

class ReconnectActivity : BaseActivity<ReconnectVM>(), ListAdapterItemClickListener {

    // This flag stops the missing-box error dialog from repeating. It is set when that dialog is
    // shown, and resetDialogShown overwrites it.
    private var errorDialogShown = false

    private val listAdapter: ReconnectListAdapter = ReconnectListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)

        setContentView(R.layout.activity_reconnect)
        setToolbarTitle(getString(R.string.setup_magicbox_title))

        askForPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), ::proceedToSetUp, ::showAllSteps)

        initButtons()
    }

    override fun createViewModel(): ReconnectVM {
        return component.reconnectVM
    }

    // Re-checks airplane mode on each resume, because the user changes it in system settings
    // outside this activity.
    override fun onResume() {
        super.onResume()
        viewModel.checkIfAirplaneModeChangedWhileAppWasInBackground()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Records this activity's qualified class name each time instance state is saved.
        saveLastSeenActivity(ReconnectActivity::class.qualifiedName)
    }

    private fun proceedToSetUp() {
        initList()
        observe()
    }

    private fun initButtons(){
        initializeButtons(R.string.continue_button, false)

        primary_button.setOnClickListener {
            startNextActivity()
        }
    }

    private fun showAllSteps(){
        initList()
        showStep2()
        showStep3()
    }

    // Index 0 is the Connection row, built with Pci(0). Index 1 is the first instruction. showPci
    // and markPreviousInstructionAsComplete depend on this layout. The check at the end reports
    // the current airplane mode state as soon as the list is built.
    private fun initList(){
        dataContainer.layoutManager = LinearLayoutManager(this)
        listAdapter.setItemClickListener(this)
        listAdapter.addItem(Connection.AdapterItem(Pci(0)))
        listAdapter.addItem(
            Instruction.AdapterItem(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_airplanemode
                )!!,
                getString(R.string.airplane_mode_header_1),
                getString(R.string.airplane_mode_instructions_1)
            )
        )
        dataContainer.adapter = listAdapter
        viewModel.checkIfAirplaneModeChangedWhileAppWasInBackground()
    }

    // Order matters here. The icon must change before step 2 is appended, because afterwards the
    // last item would be step 2 rather than the finished step 1.
    private fun airplaneModeEnabled(){
        markPreviousInstructionAsComplete()
        showPci(Pci(0))
        showStep2()
    }

    private fun airplaneModeDisabled(){
        markPreviousInstructionAsComplete()
        showStep3()
    }

    private fun showStep2(){
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_airplanemode_inactive)!!
        val header = getString(R.string.airplane_mode_header_2)
        val instructions = getString(R.string.airplane_mode_instructions_2)

        val instruction = Instruction.AdapterItem(icon, header, instructions)
        listAdapter.addItem(instruction)
        listAdapter.notifyDataSetChanged()
    }

    private fun showStep3(){
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_magicbox)!!
        val header = getString(R.string.airplane_mode_header_3)
        val instructions = getString(R.string.airplane_mode_instructions_3)

        val instruction = Instruction.AdapterItem(icon, header, instructions)
        listAdapter.addItem(instruction)
        listAdapter.notifyDataSetChanged()

        primary_button.isEnabled = true
    }

    // Requires the last item to be an Instruction.AdapterItem, and the cast throws otherwise. The
    // icon change is not announced to the adapter. It becomes visible through the
    // notifyDataSetChanged call in the step that the callers append next.
    private fun markPreviousInstructionAsComplete(){
        val instruction = listAdapter.getItemAt(listAdapter.itemCount - 1) as Instruction.AdapterItem
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_check)!!
        instruction.icon = icon
    }

    // The callbacks are passed in the order showPci, resetDialogShown, airplaneModeEnabled,
    // airplaneModeDisabled, showNoMagicBoxError.
    private fun observe(){
        viewModel.observe(this,
            ::showPci,
            ::resetDialogShown,
            ::airplaneModeEnabled,
            ::airplaneModeDisabled,
            ::showNoMagicBoxError
        )
    }

    private fun startNextActivity(){
        Intent().apply {
            setClass(this@ReconnectActivity, RetestLocationActivity::class.java)
        }.also { intent ->
            startActivity(intent)
        }
    }

    // Replaces the row at index 0, which must be the Connection item created in initList.
    private fun showPci(pci: Pci) {
        listAdapter.replaceItemAt(Connection.AdapterItem(pci), 0)
        listAdapter.notifyDataSetChanged()
    }

    // Every item click opens airplane mode settings, and the action and position are ignored.
    override fun onItemClick(action: ListAdapterItemAction, position: Int) {
        showAirplaneModeSettings()
    }

    private fun showAirplaneModeSettings(){
        val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // Copies the passed value into the flag. A value of true suppresses later error dialogs, and
    // false lets the next error show again.
    private fun resetDialogShown(airplaneModeTurnedBackOff: Boolean) {
        errorDialogShown = airplaneModeTurnedBackOff
    }

    private fun showNoMagicBoxError() {
        if (errorDialogShown.not()) {
            showInfoDialog(R.string.no_magic_box_connection)
            errorDialogShown = true
        }
    }
}
