/*
 * Runs a reconnect walkthrough by wiring a cell-signal stream and an airplane-mode stream to
 * caller callbacks through observe. Each airplane-mode value is re-posted as a LiveEventData into
 * airplaneModeEnabled, and its showStep2 view passes it to showCorrectStep. Turning airplane mode
 * on shows step 2 once, and turning it off afterwards shows step 3 and sets instructionsComplete.
 * Those two flags decide whether PCI readings reach the caller, and once complete, any PCI not on
 * MAGIC_BOX fires noMagicBoxFound.
 */
package com.evdaro.networktools.view.ui.networkconnection

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.Pci
import com.evdaro.networktools.core.network.entities.PciConnection
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor
import com.evdaro.networktools.core.network.usecases.SettingsInteractor
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.view.ui.base.BaseVM
import javax.inject.Inject

class ReconnectVM @Inject constructor(
                private val cellSignalInteractor: CellSignalInteractor,
                private val settingsInteractor: SettingsInteractor): BaseVM() {

    /**
     * Set once when step 2 shows and never reset here, so step 2 appears at most once per
     * instance.
     */
    private var airplaneModeStep2Shown = false
    /**
     * Public and writable, so an outside write changes both the PCI gating and the no-magic-box
     * check.
     */
    var instructionsComplete = false

    private var airplaneModeEnabled: MutableLiveData<LiveEventData<Boolean>> = MutableLiveData()
    private val showStep2: LiveData<LiveEventData<Boolean>> get() = airplaneModeEnabled
    private val noMagicBoxFound = LiveCommand()

    /**
     * Being a getter, each read builds a new LiveData over a fresh getCellSignal flowable. The
     * Boolean is true for real readings and false for the default that reportAndDefault
     * substitutes on error.
     */
    private val cellSignal: LiveData<Pair<CellSignal, Boolean>> get() {
        val cellSignalFlowable = cellSignalInteractor
                .getCellSignal()
                .map {Pair(it, true) }
        return LiveDataReactiveStreams.fromPublisher(cellSignalFlowable.reportAndDefault(Pair(CellSignal.default(), false)))
    }

    private val airplaneMode: LiveData<Boolean> get() {
        val airplaneModeFlowable = settingsInteractor
                .airplaneModeOnListener
        return LiveDataReactiveStreams.fromPublisher(airplaneModeFlowable)
    }

    fun observe(lifecycleOwner: LifecycleOwner,
                cellSignalObserver: (Pci) -> Unit,
                airplaneModeObserver: (Boolean) -> Unit,
                showStep2Observer: () -> Unit,
                showStep3Observer: () -> Unit,
                noMagicBoxFoundObserver: () -> Unit
    ) {
        cellSignal.observe(lifecycleOwner, Observer<Pair<CellSignal, Boolean>> { cellSignalPair ->
            val pair = cellSignalPair!!
            // Example: with neither flag set, readings pass; after step 2 only, they are held
            // back; after step 3, both flags are set and they pass again.
            if(shouldUpdatePci()) {
                cellSignalObserver(pair.first.pci)
            }
            testForNoMagicBoxError(pair.first.pci)
        })
        airplaneMode.observe(lifecycleOwner, Observer<Boolean> { airplaneModeOn ->
            val isAirplaneModeOn = airplaneModeOn!!
            // Re-posting as an event routes every mode change through the showStep2 observer
            // below.
            airplaneModeEnabled.value = LiveEventData(isAirplaneModeOn)
            airplaneModeObserver(isAirplaneModeOn)
        })
        showStep2.observe(lifecycleOwner, Observer<LiveEventData<Boolean>> { airplaneModeEvent ->
            airplaneModeEvent!!.contentIfNotHandled?.let {
                showCorrectStep(it, showStep2Observer, showStep3Observer)
            }
        })
        noMagicBoxFound.observe(lifecycleOwner, noMagicBoxFoundObserver)
    }

    /**
     * Airplane mode changes can be missed while the app is in the background,
     * so the current mode is pushed again when coming back to the app.
     */
    fun checkIfAirplaneModeChangedWhileAppWasInBackground() {
        // Reads the mode synchronously and reuses the showStep2 path, so the step checks re-run
        // without waiting for the listener stream.
        airplaneModeEnabled.value = LiveEventData(settingsInteractor.airplaneModeOn)
    }

    private fun testForNoMagicBoxError(pci: Pci) {
        if(instructionsComplete
                && pci.connection != PciConnection.MAGIC_BOX) { // We need to tell the user
           noMagicBoxFound.value = LiveEventData(Unit)
        }
    }

    /**
     * PCI should only be updated:
     * - Right at the beginning, before any instructions were shown
     * - Or after the airplane mode instructions were shown and completed
     */
    private fun shouldUpdatePci(): Boolean {
        return (airplaneModeStep2Shown && instructionsComplete)
                || (!airplaneModeStep2Shown && !instructionsComplete)
    }

    private fun showCorrectStep(airplaneModeOn: Boolean,
                                showStep2Observer: () -> Unit,
                                showStep3Observer: () -> Unit) {
        // Step 3 requires step 2 first, so turning airplane mode off before it was ever on does
        // nothing, and repeats after completion are ignored.
        if(airplaneModeOn) {
            if(!airplaneModeStep2Shown && !instructionsComplete) {
                airplaneModeStep2Shown = true
                showStep2Observer()
            }
        } else {
            if(!instructionsComplete && airplaneModeStep2Shown) {
                showStep3Observer()
                instructionsComplete = true
            }
        }
    }
}
