/*
 * Turns compass, cell signal and location streams into LiveData and forwards their values to the
 * screen callbacks passed to observe. Each location emission starts a tower-direction lookup whose
 * result lands in distanceToTower. When that lookup fails or reports no success, onError falls
 * back to computing distance and bearing on the device from the current location and the serving
 * tower's coordinates, and posts them to backupDistancetoTower. Compass readings go through
 * onOrientationUpdated, which uses lastDegrees to shift the arrow's target by 360 degrees when it
 * crosses the ±180 boundary. A one-shot command enables the done button once a tower direction is
 * known.
 */
package com.evdaro.networktools.view.ui.compass

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.location.GpsInteractor
import com.evdaro.networktools.core.location.LocationInteractor
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.usecases.CellSignalInteractor
import com.evdaro.networktools.core.network.usecases.CompassInteractor
import com.evdaro.networktools.core.network.usecases.WifiInteractor
import com.evdaro.networktools.core.technician.entities.TowerDirectionItem
import com.evdaro.networktools.core.technician.usecases.SignalSourceInteractor
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.utils.OneTimeLiveCommand
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max

@Singleton
class NetworkCompassVM @Inject constructor(
    compassInteractor: CompassInteractor,
    cellSignalInteractor: CellSignalInteractor,
    locationInteractor: LocationInteractor,
    private val gpsInteractor: GpsInteractor,
    private val wifiInteractor: WifiInteractor,
    private val wizardViewModelCoordinator: WizardViewModelCoordinator,
    internal val signalSourceInteractor: SignalSourceInteractor
) : BaseVM() {
    private val compassDegrees: LiveData<Pair<Float, Float>>
    private val cellSignal: LiveData<Pair<CellSignal, Boolean>>
    private val location: LiveData<Pair<Double, Double>>
    /**
     * Previous unadjusted heading (the first value of the pair), used to detect a quadrant III/IV
     * crossing on the next reading. Only the map in compassFlowable writes it.
     */
    private var lastDegrees = 0F
    private val distanceToTower: MediatorLiveData<TowerDirectionItem> = MediatorLiveData()
    /**
     * Distance and bearing computed on the device by retryUpdateDistanceToTower when the tower
     * lookup cannot be used.
     */
    private val backupDistancetoTower: MediatorLiveData<Pair<Double, Double>> = MediatorLiveData()
    /**
     * Paired with every live cell signal; the fallback default pairs with false instead.
     */
    private val isPciEnabled = true
    private val error: MutableLiveData<Constants.ErrorCodes> = MutableLiveData()
    private val enableDoneButton = OneTimeLiveCommand()


    fun observe(lifecycleOwner: LifecycleOwner,
                compassDegreesObserver: (Float, Float) -> Unit,
                distanceToTowerObserver: (Double, Double) -> Unit,
                cellSignalObserver: (CellSignal, Boolean) -> Unit,
                enableDoneButtonObserver: () -> Unit,
                errorObserver: (Constants.ErrorCodes) -> Unit) {
        // None of these streams update the callbacks until observe registers them with a lifecycle
        // owner.
        compassDegrees.observe(lifecycleOwner, Observer {
            compassDegreesObserver(it!!.first, it.second)
        })

        // Observing location keeps its stream subscribed, so location.value is there for onError
        // and the retry path; the lambda itself only asserts non-null.
        location.observe(lifecycleOwner, Observer { it!! })

        distanceToTower.observe(lifecycleOwner, Observer {
            if (it!!.success) {
                // On success the first entry is taken as the nearest tower, and its distance and
                // angle must be non-null.
                val nearestTower = it.towerDirectionsLst[0]
                distanceToTowerObserver(nearestTower.distance!!, nearestTower.angle!!)
                enableDoneButton.value = LiveEventData(Unit)
            } else {
                onError(Constants.ErrorCodes.TOWER_DIRECTIONS_NOT_FOUND)
            }
        })
        backupDistancetoTower.observe(lifecycleOwner, Observer {
            distanceToTowerObserver(it!!.first, it.second)
        })
        cellSignal.observe(lifecycleOwner, Observer {
            cellSignalObserver(it!!.first, it.second)

            // Checks only that some tower result has arrived, whether or not it reported success.
            if(distanceToTower.value != null) {
                enableDoneButton.value = LiveEventData(Unit)
            }
        })
        enableDoneButton.observe(lifecycleOwner, Observer {
            it!!
            enableDoneButtonObserver()
        })
        error.observe(lifecycleOwner, Observer { errorObserver(it!!) })
    }

    /**
     * Each reading is computed against the old lastDegrees before lastDegrees is overwritten, so
     * this order must stay.
     */
    private val compassFlowable: Flowable<Pair<Float, Float>> =
            compassInteractor.getOrientation()
                    .map { it ->
                        val pair = onOrientationUpdated(it)
                        lastDegrees = pair.first
                        pair
                    }

    /**
     * A missing location, a missing signal or a signal in error state all report the same retry
     * error. Otherwise the result is posted as (distance, bearing).
     */
    private fun retryUpdateDistanceToTower(location: Pair<Double, Double>?, signal: CellSignal?) {
        if (signal != null && location != null) {
            if (!signal.errorState) {
                val distance = gpsInteractor.distanceBetween(location, Pair(signal.tower.latitude, signal.tower.longitude))
                val bearing = gpsInteractor.bearingTo(location, Pair(signal.tower.latitude, signal.tower.longitude))

                backupDistancetoTower.postValue(Pair(distance, bearing.toDouble()))
            } else {
                onError(Constants.ErrorCodes.CANNOT_FIND_CELL_TOWER_ON_RETRY)
            }
        } else {
            onError(Constants.ErrorCodes.CANNOT_FIND_CELL_TOWER_ON_RETRY)
        }
    }

    /**
     * Uses postValue, so the lookup result can arrive on any thread.
     */
    internal fun updateDistanceToTower(towerDirection: TowerDirectionItem) {
        distanceToTower.postValue(towerDirection)
    }

    private val cellSignalFlowable  = cellSignalInteractor.getCellSignal().map {Pair(it, isPciEnabled) }

    // Turns the azimuth into negated degrees and the angle the arrow should rotate to
    private fun onOrientationUpdated(orientation: FloatArray): Pair<Float, Float> {
        // Scales the first orientation value by -57, so the sign flips; for example 1.5 becomes
        // -85.5.
        val fromDegrees = (orientation[0] * -57).toFloat()
        val toDegrees = calculateRotateToDegrees(fromDegrees, lastDegrees)
        return Pair(fromDegrees, toDegrees)
    }

    // Maps an RSRP value onto the progress bar scale
    fun scaleRsrpToProgressBar(rsrpValue: Int): Int {
        // The result never drops below 50. For example -110 gives max(90, 80) - 30 = 60, while
        // -130 gives max(70, 80) - 30 = 50.
        return max(rsrpValue + 200, 80) - 30
    }
    // Maps an SNR value onto the progress bar scale
    fun scaleSnrToProgressBar(snrValue: Int): Int {
        // Linear, with no clamping: -10 gives 40, 0 gives 60 and 10 gives 80.
        return (snrValue + 30) * 2
    }

    /**
     * Calling this has a side effect: when wifi is off and a cell signal exists, it starts the
     * speed test with that signal before returning true.
     */
    fun isReadyForSpeedtest(): Boolean {
        return if (wifiInteractor.wifiEnabled || cellSignal.value == null) {
            false
        } else {
            wizardViewModelCoordinator.startSpeedTest(cellSignal.value!!.first)
            true
        }
    }


    /**
     * Keeps the arrow on the short way round. With the current angle at -170 (QIII) and the target
     * at 170 (QIV), the target becomes -190, a 20-degree turn instead of 340. The reverse case
     * turns -170 into 190.
     */
    private fun calculateRotateToDegrees(endDegreesOfArrow: Float,
                                         currentDegreesofArrow: Float): Float {
        var endDegreesOfArrow = endDegreesOfArrow
        if (willRotateFromQuadrantIIItoQuadrantIV(currentDegreesofArrow, endDegreesOfArrow)) {
            endDegreesOfArrow += -360f
        } else if (willRotateFromQuadrantIVtoQuadrantIII(currentDegreesofArrow,
                        endDegreesOfArrow)) {
            endDegreesOfArrow += 360F
        }
        return endDegreesOfArrow
    }

    /**
     * Specialized Case that tells whether the view will rotate from quadrant III to quadrant IV
     *
     * @param fromDegrees the current angle in degrees
     * @param toDegrees the new angle in degrees
     * @return boolean determining whether the view will rotate from quadrant three to four.
     */
    private fun willRotateFromQuadrantIIItoQuadrantIV(fromDegrees: Float,
                                                       toDegrees: Float): Boolean {
        return (getQuadrant(fromDegrees) == Quadrant.QIII && getQuadrant(
                toDegrees) == Quadrant.QIV)
    }

    /**
     * Specialized Case that tells whether the view will rotate from quadrant IV to quadrant III
     *
     * @param fromDegrees the current angle in degrees
     * @param toDegrees the new angle in degrees
     * @return boolean determining whether the view will rotate from quadrant four to three
     */
    private fun willRotateFromQuadrantIVtoQuadrantIII(fromDegrees: Float,
                                                        toDegrees: Float): Boolean {
        return (getQuadrant(fromDegrees) == Quadrant.QIV && getQuadrant(
                toDegrees) == Quadrant.QIII)
    }

    /**
     * Determines whether the given degrees is in quadrant one, two, three, or four.
     *
     * @param degrees a float representing an absolute angle range from 180 degrees to -180
     * degrees.
     * @return the quadrant - one, two, three, four, or none if the angle is out of range.
     */
    private fun getQuadrant(degrees: Float): Quadrant {
        // Ranges are checked in order, so the shared edges resolve as follows: 0 and 90 give QI,
        // -90 gives QII, and -180 gives QIII. Anything outside -180..180 gives NO_QUADRANT, which
        // never counts as a crossing.
        return if (degrees in 0f..90f) {
            Quadrant.QI
        } else if (degrees in (-90f)..0f) {
            Quadrant.QII
        } else if (degrees in (-180f)..(-90f)) {
            Quadrant.QIII
        } else if (degrees in 90f..180f) {
            Quadrant.QIV
        } else {
            Quadrant.NO_QUADRANT
        }
    }

    private enum class Quadrant {
        QI,
        QII,
        QIII,
        QIV,
        NO_QUADRANT
    }

    internal fun onError(errorCode: Constants.ErrorCodes) {
        when(errorCode) {
            // Reported only when no location has been received yet. Because it is set
            // synchronously, this branch must run on the main thread.
            Constants.ErrorCodes.MANUALLY_ENTERED_LOCATION_NOT_FOUND -> {
                if (location.value == null) {
                    error.value = errorCode
                }
            }
            // Not shown to the user; it starts the on-device distance and bearing fallback
            // instead.
            Constants.ErrorCodes.TOWER_DIRECTIONS_NOT_FOUND -> {
                retryUpdateDistanceToTower(location.value, cellSignal.value?.first)
            }
            else -> error.postValue(errorCode)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so compassFlowable and cellSignalFlowable are
     * already built when this block reads them.
     */
    init {

        compassDegrees = LiveDataReactiveStreams
                .fromPublisher(compassFlowable.reportAndDefault(Pair(0f, 0f)))
        cellSignal = LiveDataReactiveStreams.fromPublisher(
                cellSignalFlowable.reportAndDefault(Pair(CellSignal.default(), false)))
        location = LiveDataReactiveStreams.fromPublisher(
                locationInteractor.location.reportAndDefault(Pair(0.0, 0.0)))


        // Every new location starts a fresh lookup. A success posts to distanceToTower, and a
        // failure goes through onError into the on-device fallback.
        distanceToTower.addSource(location) {
            signalSourceInteractor.getCellTowerDirections(it!!).subscribeFromVM(this::updateDistanceToTower,  { onError(Constants.ErrorCodes.TOWER_DIRECTIONS_NOT_FOUND)})
        }
    }

}
