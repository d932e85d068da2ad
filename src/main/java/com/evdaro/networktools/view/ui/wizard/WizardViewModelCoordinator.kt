/*
 * Holds wizard state across screens in one singleton and moves between them through the navigator.
 * A first pass calls startSpeedTest with the measured cell signal, then onSpeedTestCompleted to
 * save a new location. A retest calls startPostSpeedTest with a saved location, then
 * onPostSpeedTestCompleted to save it with after-test results. Both passes lead to the same speed
 * test screen, which uses onInitializeSpeedTest to tell which pass it is in.
 */
package com.evdaro.networktools.view.ui.wizard

import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.core.speedtest.entities.SpeedTestResults
import com.evdaro.networktools.view.navigation.Navigator
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WizardViewModelCoordinator @Inject constructor(
    private val navigator: Navigator,
    private val magicBoxLocationRepository: MagicBoxLocationRepository
) {
    var technicianMode: Boolean = false
    /**
     * Set only by startSpeedTest and never cleared in this class, so a later onSpeedTestCompleted
     * reuses the last signal given.
     */
    private var currentLocationSignal: CellSignal? = null
    var currentPostTestLocation: MagicBoxLocation? = null

    fun startFindAddress() {
        navigator.navigateToFindAddress()
    }

    fun startCompassInstructions() {
        navigator.navigateToCompassInstructions()
    }

    fun startSpeedTest(cellSignal: CellSignal) {
        currentLocationSignal = cellSignal
        navigator.navigateToSpeedTest()
    }

    fun startPostSpeedTest(location: MagicBoxLocation) {
        currentPostTestLocation = location
        navigator.navigateToSpeedTest()
    }

    fun onInitializeSpeedTest(): Boolean = currentPostTestLocation != null


    fun onSpeedTestCompleted(
        area: String,
        description: String = "",
        speedTestResults: SpeedTestResults
    ): Completable {
        // Without a prior startSpeedTest this throws at call time instead of returning a failing
        // Completable.
        return if (currentLocationSignal != null) {
            magicBoxLocationRepository.saveMagicBoxLocation(
                MagicBoxLocation(
                    name = area,
                    description = description,
                    cellSignal = currentLocationSignal!!,
                    speedTestResults = speedTestResults
                )
            )
        } else {
            throw IllegalStateException("Called onSpeedTestCompleted without first calling startSpeedTest")
        }
    }

    fun onPostSpeedTestCompleted(speedTestResults: SpeedTestResults): Completable {
        return if (currentPostTestLocation != null) {
            val location = currentPostTestLocation!!
            magicBoxLocationRepository.saveMagicBoxLocation(
                location.copy(
                    afterSpeedTestResults = speedTestResults
                )
            )
        } else {
            throw IllegalStateException("Must call startPostSpeedTest prior to calling onPostSpeedTestCompleted")
        }
    }

    fun onRetestCompleted() {
        // Navigates to the final results once for each value that getSpeedImprovements emits.
        magicBoxLocationRepository.getSpeedImprovements().subscribe { navigator.navigateToFinalResults(it) }
    }

    fun onCompassInstructionsRead() {
        navigator.navigateToCompass()
    }
}
