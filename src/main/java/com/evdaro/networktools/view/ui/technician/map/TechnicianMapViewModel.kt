/*
 * Backs a technician map screen by turning a cell-signal stream, GPS fixes, stored outdoor
 * captures and signal-source lookups into LiveData marker lists and one-shot UI commands. The
 * first non-null GPS fix starts one signal-source lookup and posts its result into a mediator.
 * Observing that mediator splits the result by location type into cell-tower and magic-box marker
 * lists. The screen must call observe, because the stream-backed sources and the mediator only
 * subscribe while they are observed. Each capture is saved with the current signal and fix, and
 * the count of saved locations serves as the next capture's id.
 */
package com.evdaro.networktools.view.ui.technician.map

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.location.LocationInteractor
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor
import com.evdaro.networktools.core.technician.TechnicianModeInteractor
import com.evdaro.networktools.core.technician.entities.OutdoorLocation
import com.evdaro.networktools.core.technician.entities.SignalSourceItem
import com.evdaro.networktools.core.technician.usecases.OutdoorLocationRepository
import com.evdaro.networktools.core.technician.usecases.SignalSourceInteractor
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.utils.OneTimeLiveCommand
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.ui.address.BaseMapVM
import com.evdaro.networktools.view.ui.address.map.MarkerInfo
import com.evdaro.networktools.view.ui.common.GlobalErrorHandler
import javax.inject.Inject

class TechnicianMapViewModel
@Inject
constructor(
    cellSignalInteractor: CellSignalInteractor,
    locationInteractor: LocationInteractor,
    private val outdoorLocationRepository: OutdoorLocationRepository,
    private val signalSourceInteractor: SignalSourceInteractor,
    private val technicianModeInteractor: TechnicianModeInteractor
) : BaseMapVM(locationInteractor) {

    // captureLocation reads this value with !!, so capturing before the first emission throws;
    // observe enables user capture only after an emission arrives.
    val cellSignal: LiveData<CellSignal> = LiveDataReactiveStreams
        .fromPublisher(
            cellSignalInteractor.getCellSignal().reportAndDefault(CellSignal.default())
        )

    // Set only in processSignalSourceLocations, so calling filterLocations before the first lookup
    // result throws UninitializedPropertyAccessException.
    lateinit var savedSignalSourceLocations: SignalSourceItem
    // Grows to the repository's list size when a longer list arrives, and by one after each
    // completed save. For example, with 3 stored locations the next capture gets id 3.
    var numberOfSavedLocations: Int = 0
    // Stays true once the lookup starts, even if it fails, so later GPS fixes never trigger
    // another lookup from this view model.
    var signalSourceLocationsShown = false
    private val capturedLocations = LiveDataReactiveStreams.fromPublisher(outdoorLocationRepository.getOutdoorLocations())
    val capturedCellSignal = MutableLiveData<CellSignal>()
    private val signalSourceLocations = MediatorLiveData<SignalSourceItem>()
    val selectedSignalSource = MutableLiveData<SignalSourceItem.SignalSourceLocation>()
    private val magicBoxLocations = MutableLiveData<List<MarkerInfo>>()
    private val cellTowerLocations = MutableLiveData<List<MarkerInfo>>()
    private val onCellSignalFound = OneTimeLiveCommand()
    private val onLocationFound = OneTimeLiveCommand()
    private val onError = MutableLiveData<Constants.ErrorCodes>()

    init {
        signalSourceLocations.addSource(gpsLocation) {

            // The flag is set before the asynchronous call, so fixes that arrive while the request
            // is pending do not start a second one.
            if (it != null && !signalSourceLocationsShown) {
                signalSourceLocationsShown = true
                signalSourceInteractor.getSignalSourceLocations(it)
                    .subscribeFromVM(
                        { signalSourceItem -> updateSignalSource(signalSourceItem) },
                        {
                            onError(Constants.ErrorCodes.TOWER_LOCATIONS_NOT_FOUND)
                            GlobalErrorHandler.handleError(it)
                        }
                    )
            }
        }
    }

    fun observe(
        lifecycleOwner: LifecycleOwner,
        locationObserver: (Pair<Double, Double>) -> Unit,
        setUpMapWithLocation: () -> Unit,
        capturedLocationsObserver: (List<MarkerInfo>) -> Unit,
        enableUserCaptureLocation: () -> Unit,
        cellTowerObserver: (List<MarkerInfo>) -> Unit,
        magicBoxLocationObserver: (List<MarkerInfo>) -> Unit,
        onErrorObserver: (Constants.ErrorCodes) -> Unit
    ) {
        capturedLocations.observe(lifecycleOwner) {
            // Markers are only redrawn when the stored list grows. An emission of equal size, such
            // as one after updateMarkerLocation, is ignored.
            if (numberOfSavedLocations < it.size) {
                numberOfSavedLocations = it.size
                capturedLocationsObserver(it.map {
                    MarkerInfo(
                        it.id,
                        Pair(it.latitude, it.longitude),
                        MarkerInfo.MarkerType.CAPTURED_LOCATION
                    )
                })
            }
        }
        // Every fix updates the user's position, while map setup runs through a separate command
        // channel.
        gpsLocation.observe(lifecycleOwner) {
            locationObserver(it)
            onLocationFound.value = LiveEventData(Unit)
        }
        onLocationFound.observe(lifecycleOwner) {
            setUpMapWithLocation()
        }
        magicBoxLocations.observe(lifecycleOwner, magicBoxLocationObserver)
        cellTowerLocations.observe(lifecycleOwner, cellTowerObserver)
        cellSignal.observe(lifecycleOwner) {
            onCellSignalFound.value = LiveEventData(Unit)
        }
        onCellSignalFound.observe(lifecycleOwner) {
            enableUserCaptureLocation()
        }
        signalSourceLocations.observe(lifecycleOwner) {
            processSignalSourceLocations(it)
        }
        onError.observe(lifecycleOwner, onErrorObserver)
    }

    fun filterLocations(showAllData: Boolean) {
        // Clears the magic-box markers first. In the tower-only branch this list is not re-posted,
        // so it stays null.
        magicBoxLocations.postValue(null)
        if (showAllData) {
            findCellTowerLocations(savedSignalSourceLocations.towerLocationsLst)
            findMagicBoxLocations(savedSignalSourceLocations.towerLocationsLst)
        } else {
            findCellTowerLocations(savedSignalSourceLocations.towerLocationsLst)
        }
    }

    private fun processSignalSourceLocations(signalSourceLocations: SignalSourceItem) {
        savedSignalSourceLocations = signalSourceLocations
        // The error is raised only when the response failed and no marker list has been set yet. A
        // failed response after markers exist takes the else branch and draws from its
        // towerLocationsLst.
        if (!signalSourceLocations.success && isNoSignalLocationsShown()) {
            onError(Constants.ErrorCodes.TOWER_LOCATIONS_NOT_FOUND)
        } else {
            findCellTowerLocations(signalSourceLocations.towerLocationsLst)
            findMagicBoxLocations(signalSourceLocations.towerLocationsLst)
        }
    }

    private fun findMagicBoxLocations(signalSourceLocations: List<SignalSourceItem.SignalSourceLocation>) {
        // postValue applies the list later on the main thread, so isNoSignalLocationsShown can
        // still see null right after this call.
        magicBoxLocations.postValue(signalSourceLocations.filter {
            it.locType == Constants.MAGIC_BOX_INDICATOR_CODE
        }.map {
            MarkerInfo(
                it.enodebId,
                Pair(it.latitude, it.longitude),
                MarkerInfo.MarkerType.MAGIC_BOX
            )
        })
    }

    private fun findCellTowerLocations(signalSourceLocations: List<SignalSourceItem.SignalSourceLocation>) {
        cellTowerLocations.postValue(signalSourceLocations.filter {
            it.locType == Constants.CELL_TOWER_INDICATOR_CODE
        }.map {
            MarkerInfo(
                it.enodebId,
                Pair(it.latitude, it.longitude),
                MarkerInfo.MarkerType.CELL_TOWER
            )
        })
    }

    private fun updateSignalSource(signalSource: SignalSourceItem) {
        signalSourceLocations.postValue(signalSource)
    }

    // Looks up the signal stored with the captured location that has this id, and posts it to
    // capturedCellSignal for the UI.
    fun getCellSignalAtLocation(id: Int) {
        outdoorLocationRepository.getCellSignalAtLocation(id)
            .subscribe({
                capturedCellSignal.postValue(it)
            })
    }

    // Requires both cellSignal and gpsLocation to hold values. The new location takes
    // numberOfSavedLocations as its id.
    fun captureLocation(): MarkerInfo {
        val newOutdoorLocation = OutdoorLocation(
            numberOfSavedLocations,
            cellSignal.value!!,
            gpsLocation.value!!.first,
            gpsLocation.value!!.second
        )

        outdoorLocationRepository.saveLocation(newOutdoorLocation)
            .subscribe {
                numberOfSavedLocations++
            }

        // Returned without waiting for the save, and its id is the counter as read at this point,
        // which the save callback may already have raised.
        return MarkerInfo(
            numberOfSavedLocations,
            Pair(newOutdoorLocation.latitude, newOutdoorLocation.longitude),
            MarkerInfo.MarkerType.CAPTURED_LOCATION
        )
    }

    fun updateMarkerLocation(id: Int, latLong: Pair<Double, Double>) {
        outdoorLocationRepository.updateLocation(id, latLong)
    }

    fun isTechnicianProjectFinished(): Boolean = technicianModeInteractor.isTechnicianProjectFinished()

    // Does nothing before any signal-source result has arrived. An id that matches no location
    // sets selectedSignalSource to null.
    fun updateSelectedSignalSource(enodebId: String) {
        signalSourceLocations.value?.let { source ->
            selectedSignalSource.value = source.towerLocationsLst.find { it.enodebId == enodebId }
        }
    }

    private fun onError(errorCode: Constants.ErrorCodes) {
        onError.postValue(errorCode)
    }

    // True only while neither marker list has had a value applied.
    private fun isNoSignalLocationsShown() =
        magicBoxLocations.value == null && cellTowerLocations.value == null
}
