/*
 * Supplies the retest screen with stored locations and decides when the wizard step may finish.
 * The repository stream becomes LiveData, and observe connects it and two one-shot commands to the
 * view's callbacks, scanning each emitted list for after-test results before passing it on. A
 * click starts a post speed test through the wizard coordinator only while Wi-Fi is off, and done
 * hands control back to that coordinator.
 */
package com.evdaro.networktools.view.ui.wizard.retestlocation

import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.Observer

import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.core.network.usecases.WifiInteractor
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.networktools.view.ui.base.CloseableView
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator

import javax.inject.Inject

class RetestLocationVM @Inject constructor(private val wifiInteractor: WifiInteractor,
                                           magicBoxLocationRepository: MagicBoxLocationRepository,
                                           private val viewModelCoordinator: WizardViewModelCoordinator) : BaseVM() {

    /**
     * Its current value is also the list that click positions index into.
     */
    private val testedLocations = LiveDataReactiveStreams.fromPublisher(magicBoxLocationRepository.getMagicBoxLocations())
    private val showDisableWifiMessage = LiveCommand()
    /**
     * Latches true on the first list that holds a retested location, so later emissions skip the
     * scan.
     */
    private var retestComplete: Boolean = false

    private val doneEnabled = LiveCommand()

    fun observe(closeableView: CloseableView,
                testedLocationsObserver: (List<MagicBoxLocation>) -> Unit,
                showDisableWifiMessageObserver: () -> Unit,
                retestCompleteObserver: () -> Unit) {
        // Each list is checked before being passed to the view; the !! assumes the publisher never
        // emits null.
        testedLocations.observe(closeableView, Observer {
            it!!.let { locations ->
                checkForRetestedLocation(locations)
                testedLocationsObserver.invoke(locations) }
        })

        doneEnabled.observe(closeableView, retestCompleteObserver)

        showDisableWifiMessage.observe(closeableView, showDisableWifiMessageObserver)
    }


    /**
     * If any location provided has a post test result then enable the done button.
     */
    private fun checkForRetestedLocation(locations: List<MagicBoxLocation>) {
        if (!retestComplete) {
            for (location in locations) {
                // For example, with three locations where only the second has
                // afterSpeedTestResults, the flag is set and the done event is posted during the
                // second iteration.
                if (location.afterSpeedTestResults != null) {
                    retestComplete = true
                    doneEnabled.setValue(LiveEventData(Unit))
                }
            }
        }
    }

    fun onTestedLocationClicked(clickedPosition: Int) {
        // Retesting is only started while Wi-Fi is off
        if (wifiInteractor.wifiEnabled) {
            showDisableWifiMessage.value = LiveEventData(Unit)
        } else {
            // Needs the list to have emitted already, and relies on the view filling its rows in
            // the same order as this list.
            viewModelCoordinator.startPostSpeedTest(testedLocations.value!![clickedPosition])
        }
    }

    /**
     * When getting before/after to return NaN as the result it's
     * abnormal to show out in this case.
     */
    fun isImprovementValid(downloadImprovement: Float, uploadImprovement: Float): Boolean {
        // Compares string forms instead of calling isNaN; for example 0f/0f gives NaN, so the
        // result is false, while 0.25f and -1f both pass.
        return downloadImprovement.toString() != "NaN" && uploadImprovement.toString() != "NaN"
    }

    fun onDonePressed() {
        viewModelCoordinator.onRetestCompleted()
    }

}
