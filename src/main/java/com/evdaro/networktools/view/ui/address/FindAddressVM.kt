/*
 * Turns map positions into displayable addresses and decides what to store when the user
 * continues. Positions come from three places: the location stream, with DEFAULT_LOCATION passed
 * to reportAndDefault; a denied permission; and marker drags. Each position goes through
 * updateSelectedLocation, which posts the address and marker position only when validateAddress
 * accepts the address, and raises the no-address event otherwise. saveAndContinue then either
 * saves or removes the stored location and starts the compass instructions on success.
 */
package com.evdaro.networktools.view.ui.address

import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.error.reportAndThrowError
import com.evdaro.networktools.core.location.LocationInteractor
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator
import javax.inject.Inject
import kotlin.Pair
import kotlin.Unit

open class FindAddressVM @Inject constructor(private val wizardViewModelCoordinator: WizardViewModelCoordinator,
                                             private val locationInteractor: LocationInteractor)
    : BaseMapVM(locationInteractor) {

    private val markerLocation = MutableLiveData<Pair<Double, Double>>()
    val address = MutableLiveData<String>()
    private val DEFAULT_LOCATION = Pair(38.916774, -94.659869)
    private var location = LiveDataReactiveStreams.fromPublisher(
            locationInteractor.location
                    .reportAndDefault(DEFAULT_LOCATION))

    fun observe(lifecycleOwner: LifecycleOwner,
                addressObserver: (String) -> Unit,
                locationObserver: (Pair<Double, Double>) -> Unit,
                markerLocationObserver: (Pair<Double, Double>) -> Unit,
                showAddressSelectorObserver: (Array<String>) -> Unit,
                noAddressErrorObserver: () -> Unit) {
        super.observe(lifecycleOwner, {}, showAddressSelectorObserver, noAddressErrorObserver)
        // Each emitted location is passed to the activity first, which sets up the map, and is
        // then resolved to an address in the same way as a dragged marker.
        location.observe(lifecycleOwner, Observer<Pair<Double, Double>> {
            locationObserver.invoke(it!!)
            updateSelectedLocation(it)
        })
        markerLocation.observe(lifecycleOwner, markerLocationObserver)
        address.observe(lifecycleOwner, addressObserver)
    }

    override fun updateSelectedLocation(latLong: Pair<Double, Double>) {
        val address = locationInteractor.locationToDisplayableAddressText(latLong)
        if (validateAddress(address)) {
            this.address.postValue(address)
            markerLocation.postValue(latLong)
        } else {
            noAddressError.postValue(LiveEventData(Unit))
        }
    }

    private fun startNetworkCompass() = wizardViewModelCoordinator.startCompassInstructions()

    /**
     * markerLocation.value!! assumes a validated position has already been posted. Both branches
     * go on to the compass on success and post the no-address error on failure.
     */
    fun saveAndContinue() {
        if (isSavedLocationPreferred()) {
            locationInteractor.saveLocation(markerLocation.value!!)
                    .reportAndThrowError().subscribeFromVM(
                    { startNetworkCompass() },
                    { noAddressError.post() }
            )
        } else {
            locationInteractor.removeSavedLocation()
                    .reportAndThrowError().subscribeFromVM(
                    { startNetworkCompass() },
                    { noAddressError.post() }
            )
        }
    }

    /**
     * A location is requested only if none has been delivered yet, so approving again does not
     * start another request.
     */
    fun onLocationPermissionApproved() {
        if (location.value == null) {
            locationInteractor.requestLocation()
        }
    }

    /**
     * Falls back to DEFAULT_LOCATION when no location exists. locationObserver is not called on
     * this path, so the activity moves the map through the marker-location observer rather than
     * onLocationFound.
     */
    fun onLocationPermissionDenied() {
        val loc = location.value ?: DEFAULT_LOCATION
        updateSelectedLocation(loc)
    }

    // A location is saved unless both the initial and the marker location are the current GPS fix.
    private fun isSavedLocationPreferred(): Boolean = location.value != gpsLocation.value || markerLocation.value != gpsLocation.value
}
