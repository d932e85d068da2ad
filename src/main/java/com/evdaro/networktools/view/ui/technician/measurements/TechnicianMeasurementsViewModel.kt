/*
 * Turns the repository's tested-location stream and the cell signal stream into LiveData for the
 * technician screen, and answers the fragment's button checks. observe attaches all three
 * observers to one lifecycle owner. Each location list is sorted by BestMagicBoxLocationCalculator
 * before it reaches the fragment, and a non-empty list also fires a one-time command.
 * onAddMoreClicked reads the cached cell signal, so it can only act after observe has let that
 * stream deliver a value.
 */
package com.evdaro.networktools.view.ui.technician.measurements

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.Observer

import com.evdaro.networktools.core.calculation.BestMagicBoxLocationCalculator
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor
import com.evdaro.networktools.core.network.usecases.WifiInteractor
import com.evdaro.networktools.core.technician.TechnicianModeInteractor
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.utils.OneTimeLiveCommand
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator

import javax.inject.Inject

class TechnicianMeasurementsViewModel @Inject constructor(
    private val wizardViewModelCoordinator: WizardViewModelCoordinator,
    magicBoxLocationRepository: MagicBoxLocationRepository,
    cellSignalInteractor: CellSignalInteractor,
    private val technicianModeInteractor: TechnicianModeInteractor,
    private val wifiInteractor: WifiInteractor
) {

    /**
     * fromPublisher subscribes only while an observer is active, so both streams stay idle until
     * observe is called with an active owner.
     */
    private val testedLocations =
        LiveDataReactiveStreams.fromPublisher(magicBoxLocationRepository.getMagicBoxLocations())
    /**
     * Stream errors pass through reportAndDefault, with CellSignal.default() as the fallback
     * value.
     */
    private val cellSignal = LiveDataReactiveStreams.fromPublisher(
        cellSignalInteractor.getCellSignal()
            .reportAndDefault(CellSignal.default())
    )

    private val bestLocationCalculator = BestMagicBoxLocationCalculator

    private val onLocationsFound = OneTimeLiveCommand()

    fun observe(
        lifecycleOwner: LifecycleOwner,
        onLocationsFoundObserver: () -> Unit,
        testedLocationsObserver: (List<MagicBoxLocation>) -> Unit
    ) {
        testedLocations.observe(lifecycleOwner, Observer { testedLocations ->
            if (testedLocations!!.isNotEmpty()) {
                onLocationsFound.value = LiveEventData(Unit)
            }

            val sortedMagicBoxLocations =
                bestLocationCalculator.sortMagicBoxLocations(testedLocations)

            testedLocationsObserver(sortedMagicBoxLocations)

        })

        // Keeps the cell signal stream subscribed so its latest value is available for the speed test
        cellSignal.observe(lifecycleOwner, Observer { cellSignal ->
            cellSignal!!
        })

        onLocationsFound.observe(lifecycleOwner, Observer {
            it!!
            onLocationsFoundObserver()
        })
    }

    fun onAddMoreClicked() {
        // Until the first cell signal arrives the value is null, and the click does nothing.
        if (cellSignal.value != null) {
            wizardViewModelCoordinator.startSpeedTest(cellSignal.value!!)
        }
    }

    fun isTechnicianProjectFinished() = technicianModeInteractor.isTechnicianProjectFinished()

    // A speed test can only start while Wi-Fi is disconnected
    fun isReadyForSpeedtest() = !wifiInteractor.wifiEnabled
}
