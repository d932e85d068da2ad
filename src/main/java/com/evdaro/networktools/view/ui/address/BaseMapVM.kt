/*
 * Exposes map state to a screen. The GPS location stream becomes LiveData, and two paths resolve
 * an address. Text search branches on how many addresses match. A choice made in the address
 * selector feeds back through the stored option array. Every path ends in updateSelectedLocation,
 * which raises noAddressError when the lookup yields empty text. The screen subscribes to all
 * three streams through a single observe call.
 */
package com.evdaro.networktools.view.ui.address

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.location.GpsInteractor
import com.evdaro.networktools.core.location.LocationInteractor
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.LiveEventData
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.ui.base.BaseVM
import io.reactivex.functions.Consumer
import javax.inject.Inject

open class BaseMapVM @Inject constructor(private val locationInteractor: LocationInteractor) : BaseVM() {

    /**
     * Fallback pair handed to reportAndDefault for the GPS stream.
     */
    private val DEFAULT_LOCATION = Pair(38.916774, -94.659869)

    /**
     * fromPublisher subscribes to the location stream only while an observer is active.
     */
    open val gpsLocation: LiveData<Pair<Double, Double>> = LiveDataReactiveStreams.fromPublisher(
        locationInteractor.location(true)
            .reportAndDefault(DEFAULT_LOCATION)
    )
    val noAddressError = LiveCommand()
    /**
     * Holds the last option list. onAddressChoiceSelected reads it back by index.
     */
    private val showAddressSelector = MutableLiveData<Array<String>>()

    open fun observe(
        lifecycleOwner: LifecycleOwner,
        locationObserver: (Pair<Double, Double>) -> Unit,
        showAddressSelectorObserver: (Array<String>) -> Unit,
        noAddressErrorObserver: () -> Unit
    ) {
        // The double-bang unwraps the nullable LiveData value before it reaches the non-null
        // callback.
        gpsLocation.observe(lifecycleOwner, Observer { locationObserver(it!!) })
        showAddressSelector.observe(
            lifecycleOwner,
            showAddressSelectorObserver
        )
        noAddressError.observe(lifecycleOwner, noAddressErrorObserver)
    }

    open fun updateSelectedLocation(latLong: Pair<Double, Double>) {
        // The resolved text is used only to validate. Nothing is stored or emitted on success.
        val location = locationInteractor.locationToDisplayableAddressText(latLong)
        if (!validateAddress(location))
            // postValue is used because this can run inside an Rx subscribe callback, and
            // postValue is allowed off the main thread.
            noAddressError.postValue(LiveEventData(Unit))
    }

    fun updateMapToSearchAddress(addressText: String) {
        // Uses setValue, so this must be called on the main thread.
        when (locationInteractor.findAddressesMatchingSearchText(addressText)) {
            GpsInteractor.AddressesFound.NO_ADDRESS -> noAddressError.value = LiveEventData(Unit)
            GpsInteractor.AddressesFound.SINGLE_ADDRESS -> locationInteractor.locationOf(addressText)
                .subscribe(Consumer { updateSelectedLocation(it.data!!) })
            GpsInteractor.AddressesFound.MULTIPLE_ADDRESS -> showAddressSelector.value =
                    locationInteractor.getPotentialMatchingAddresses(addressText)
        }
    }


    /**
     * Requires a prior MULTIPLE_ADDRESS search. For options ["A","B"], selected 1 looks up "B". An
     * index outside the array throws.
     */
    open fun onAddressChoiceSelected(selected: Int) {
        showAddressSelector.value!!.get(selected).let { addressText ->
            locationInteractor.locationOf(addressText)
                .subscribe(Consumer { updateSelectedLocation(it.data!!) })
        }
    }

    /**
     * Any non-empty text passes, whitespace included.
     */
    fun validateAddress(address: String) = address != ""
}
