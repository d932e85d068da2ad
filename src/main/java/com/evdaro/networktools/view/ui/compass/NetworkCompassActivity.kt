/*
 * Builds a cell-tower locator screen. Permission handling hands initializeAll to askForPermissions
 * as the success callback and showPermissionsErrorDialog as the failure callback. initializeAll
 * sets up the buttons, a list with a header and one CellSignalInfo item, a hint timer and finally
 * the view-model subscriptions. Each view-model callback writes its values into the CellSignalInfo
 * item, which is found by type, and then refreshes the list, so the list has to exist before
 * observe subscribes. The primary button is enabled and the progress bar hidden only when the view
 * model signals that it is ready.
 */
package com.evdaro.networktools.view.ui.compass

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.Pci
import com.evdaro.networktools.core.network.entities.Rsrp
import com.evdaro.networktools.core.network.entities.Snr
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.base.BaseDialog
import com.evdaro.networktools.view.ui.base.MessageDialog
import com.evdaro.networktools.view.ui.compass.list.CellSignalInfo
import com.evdaro.networktools.view.ui.compass.list.NetworkCompassListAdapter
import com.evdaro.networktools.view.ui.list.ListHeader
import com.evdaro.support.recyclerview.ListAdapterCoordinator
import com.evdaro.support.recyclerview.ListAdapterItem
import javax.inject.Inject

class NetworkCompassActivity : BaseActivity<NetworkCompassVM>() {
    /**
     * Set from each cell-signal update: the band number and the raw SNR value of the latest
     * signal.
     */
    var currentBand: Int = 0
    var currentSnr: Int = 0

    private lateinit var listAdapterCoordinator: ListAdapterCoordinator<ListAdapterItem>

    /**
     * Keeps the no-tower dialog to at most one showing per activity instance, however many errors
     * arrive.
     */
    private var towerErrorShown = false

    /**
     * Stays null until initTextSwitcher runs, and the ?. call in onDestroy relies on that.
     */
    private var textSwitcher: CountDownTimer? = null

    @Inject
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before initializeNetworkList, which reads the injected context.
        component.inject(this)
        setContentView(R.layout.activity_network_compass)
        // The failure callback is showPermissionsErrorDialog, whose button asks again, so a
        // refusal leads back into the same request.
        askForPermissions(arrayOf("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"),
                ::initializeAll, ::showPermissionsErrorDialog)
        setToolbarTitle(R.string.location_testing)
    }

    override fun createViewModel() = component.networkCompassVM

    override fun onDestroy() {
        // The hints stop with the screen.
        textSwitcher?.cancel()
        super.onDestroy()
    }

    private fun initializeAll() {
        initButtons()
        initializeNetworkList()
        initTextSwitcher()
        observe()
    }

    private fun showPermissionsErrorDialog() {
        val dialog = MessageDialog(this)
        dialog.setTitle(R.string.info_dialog_header)
        // The user cannot dismiss this dialog and can only press the button that repeats the
        // permission request.
        dialog.setCancelable(false)
        dialog.setStyle(BaseDialog.StyleType.NORMAL)
        dialog.setMessage(getString(R.string.permission_error_message))
        dialog.setPositiveButton(getString(R.string.permission_dialog_button))
        dialog.setPositiveButtonClickListener {
            askForPermissions(arrayOf("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"),
                    ::initializeAll, ::showPermissionsErrorDialog)
        }
        dialog.show()
    }


    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Records this class's qualified name as the last seen activity on every state save.
        saveLastSeenActivity(NetworkCompassActivity::class.qualifiedName)
    }

    private fun initButtons() {
        initializeButtons(R.string.test_here, false)
        findViewById<Button>(R.id.primary_button).setOnClickListener {
            // Shows the wifi_on dialog only when the view model reports it is not ready; otherwise
            // the tap does nothing here.
            if (!viewModel.isReadyForSpeedtest()) {
                showInfoDialog(R.string.wifi_on)
            }
        }
    }

    private fun initializeNetworkList() {
        val adapter = NetworkCompassListAdapter(context)
        val spanCount = context.resources.getInteger(R.integer.network_info_span_count)
        listAdapterCoordinator = ListAdapterCoordinator(adapter, spanCount, null)
        listAdapterCoordinator.onPostCreate(this, findViewById(R.id.data_container))
        // The CellSignalInfo item added next is the one every later update reaches through
        // applyChangeToListAdapterItem.
        listAdapterCoordinator.listAdapter.addItem(ListHeader.AdapterItem(getString(R.string.tower_locator_header)))
        listAdapterCoordinator.listAdapter.addItem(CellSignalInfo.AdapterItem())
    }

    private fun initTextSwitcher() {
        // Ticks roughly every 7 seconds over 100 seconds, cycling through the compass_hints array.
        textSwitcher = object : CountDownTimer(100000, 7000) {
            private var descriptionCount = 0
            override fun onTick(millisUntilFinished: Long) {
                // The modulo wraps the counter, so with three hints the counts 0 to 4 give the
                // indices 0, 1, 2, 0, 1.
                val i = descriptionCount % resources.getStringArray(R.array.compass_hints).size
                showHint(resources.getStringArray(R.array.compass_hints)[i])
                descriptionCount++
            }

            override fun onFinish() {
                // After the cycle ends, this single hint stays shown.
                showHint(resources.getString(R.string.compass_hint2))
            }
        }.start()
    }

    fun showHint(text: String) {
        applyChangeToListAdapterItem<CellSignalInfo.AdapterItem> {
            it.hint = text
        }
    }

    private fun observe() {
        viewModel.observe(this,
                ::updateCompassDegrees,
                ::updateTowerDistanceAndBearing,
                ::onCellSignalUpdated,
                ::enableDoneButton,
                ::onError)
    }

    /**
     * The error code is not inspected, so every code gets the same no-tower message.
     */
    private fun onError(errorCode: Constants.ErrorCodes) {
        if (!towerErrorShown) {
            showErrorDialog(R.string.no_cell_tower)
            towerErrorShown = true
        }
    }

    private fun updateCompassDegrees(lastDegrees: Float, lastDegreesWithOffset: Float) {
        applyChangeToListAdapterItem<CellSignalInfo.AdapterItem> {
            it.lastDegrees = lastDegrees
            it.lastDegreesWithOffset = lastDegreesWithOffset
        }
    }

    private fun updateTowerDistanceAndBearing(distanceToTower: Double?, bearingToTower: Double?) {
        applyChangeToListAdapterItem<CellSignalInfo.AdapterItem> {
            // A null distance or bearing leaves the previously shown value in place instead of
            // clearing it.
            if (distanceToTower != null) {
                it.distanceToTower = distanceToTower
            }
            if (bearingToTower != null) {
                it.bearingToTower = bearingToTower
            }
        }
    }


    /**
     * A single update refreshes the list three times: once in showSnr, once in showRsrp and once
     * in the final block below.
     */
    private fun onCellSignalUpdated(cellSignal: CellSignal, isPciEnabled: Boolean) {
        showSnr(cellSignal.snr)
        currentSnr = cellSignal.snr.value
        showRsrp(cellSignal.rsrp)
        showPci(cellSignal.pci, isPciEnabled)
        currentBand = cellSignal.band
        applyChangeToListAdapterItem<CellSignalInfo.AdapterItem> {
            it.pciValue = cellSignal.pci.value
            it.band = cellSignal.band
        }
    }

    private fun showSnr(snr: Snr) {
        // The view model maps the raw SNR onto the progress bar's scale; the raw value is still
        // stored as sinr.
        val snrProgressBarValue = viewModel.scaleSnrToProgressBar(snr.value)
        applyChangeToListAdapterItem<CellSignalInfo.AdapterItem> {
            it.snr = snr
            it.snrProgress = snrProgressBarValue
            it.sinr = snr.value
        }
    }

    private fun showRsrp(rsrp: Rsrp) {
        // The view model scales RSRP in the same way, and the raw value is kept as strength.
        val rsrpProgressBarValue = viewModel.scaleRsrpToProgressBar(rsrp.value)
        applyChangeToListAdapterItem<CellSignalInfo.AdapterItem> {
            it.rsrp = rsrp
            it.strength = rsrp.value
            it.rsrpProgress = rsrpProgressBarValue
        }
    }

    private fun showPci(pci: Pci, isEnabled: Boolean) {
    }


    private fun enableDoneButton() {
        val button = findViewById<Button>(R.id.primary_button)
        // Enabling the button only makes the isReadyForSpeedtest check reachable through a tap.
        button.isEnabled = true
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.GONE
    }

    // Applies the change to every list item of type T and refreshes the list once if any matched
    private inline fun <reified T : ListAdapterItem> applyChangeToListAdapterItem(change: (T) -> Unit) {
        // Tracks whether any item matched, so the list is not refreshed when it holds no item of
        // type T.
        var changed = false
        listAdapterCoordinator.listAdapter.data.forEach {
            if (it is T) {
                change(it)
                changed = true
            }
        }
        if (changed) {
            listAdapterCoordinator.listAdapter.notifyDataSetChanged()
        }
    }
}
