/*
 * Drives the speed-test screen. observe() publishes the fixed test URL, asks the wizard
 * coordinator whether this run is a retest, and connects four view callbacks. When a result
 * arrives, null signals an incomplete test. Otherwise a retest first hands the result to the
 * coordinator, while a first test enables Continue at once. Pressing Done either ends a retest or
 * asks the view for a location name. A submitted name is saved through the coordinator, then the
 * screen closes and, outside technician mode, the tested-locations screen opens. Because the
 * instance is a singleton, isRetest keeps its value until observe runs again.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData

import com.evdaro.networktools.core.speedtest.entities.SpeedTestResults
import com.evdaro.networktools.core.technician.TechnicianModeInteractor
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.LiveEvent
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator

import javax.inject.Inject
import javax.inject.Singleton

const val SPEED_TEST_URL = "https://speedtest-host.example/android.html"

@Singleton
class SpeedTestVM @Inject constructor(private val wizardViewModelCoordinator: WizardViewModelCoordinator,
                              private val navigator: Navigator,
                              private val technicianModeInteractor: TechnicianModeInteractor) : BaseVM(){

    /**
     * Defaults to false, so a result reported before observe() has run takes the first-test path.
     */
    private var isRetest: Boolean = false

    private val speedTestUrl = MutableLiveData<String>()
    private val promptForName = LiveEvent<SpeedTestResults>()
    private val testIncomplete = LiveCommand()
    private val enableContinue = LiveEvent<SpeedTestResults>()

    fun observe(lifecycleOwner: LifecycleOwner,
                speedTestUrlObserver: (String) -> Unit,
                enableContinueObserver: (SpeedTestResults) -> Unit,
                promptForNameObserver: (SpeedTestResults) -> Unit,
                testIncompleteObserver: () -> Unit) {
        speedTestUrl.value = SPEED_TEST_URL
        // Set only here, so observe() must run before onSpeedTestComplete or onDoneButtonClicked
        // for the retest branches to be chosen.
        isRetest = wizardViewModelCoordinator.onInitializeSpeedTest()

        speedTestUrl.observe(lifecycleOwner, speedTestUrlObserver)
        enableContinue.observe(lifecycleOwner, enableContinueObserver)
        promptForName.observe(lifecycleOwner, promptForNameObserver)
        testIncomplete.observe(lifecycleOwner, testIncompleteObserver)
    }


    private fun speedTestError() {
        testIncomplete.value = LiveEventData(Unit)
    }

    fun onSpeedTestComplete(speedTestResults: SpeedTestResults?) {
        when (speedTestResults) {
            null -> speedTestError()
            else -> if (isRetest) {
                // For a retest, Continue is enabled only inside the subscribe callback, that is,
                // after the coordinator's call emits.
                wizardViewModelCoordinator.onPostSpeedTestCompleted(speedTestResults)
                        .subscribe { enableContinue.postValue(LiveEventData(speedTestResults)) }
            } else {
                enableContinue.value = LiveEventData(speedTestResults)
            }
        }
    }

    fun onLocationNameSubmitted(area: String, description: String, speedTestResults: SpeedTestResults) {
        wizardViewModelCoordinator.onSpeedTestCompleted(area, description, speedTestResults)
                .subscribe {
                    // The screen closes before navigation, and it closes even in technician mode,
                    // where no navigation follows.
                    endSpeedTestForCurrentLocation()
                    if (!technicianModeInteractor.isTechnicianMode()) {
                        navigator.navigateToTestedLocations()
                    }
                }
    }

    fun onDoneButtonClicked(speedTestResults: SpeedTestResults) {
        // A retest was already passed to the coordinator in onSpeedTestComplete, so Done only
        // closes the screen and never asks for a name.
        if (isRetest) {
            endSpeedTestForCurrentLocation()
        } else {
            promptForName.value = LiveEventData(speedTestResults)
        }
    }

    private fun endSpeedTestForCurrentLocation() {
        // The current post-test location is cleared before the view closes.
        wizardViewModelCoordinator.currentPostTestLocation = null
        closeView()
    }
}
