/*
 * Gives the app location services: a stream of the device's last known position, the bearing and
 * distance between coordinate pairs, and geocoder lookups in both directions between place names
 * and coordinates. The location stream and requestLocation() share one emitter field. Subscribing
 * to the stream stores that emitter, and each later requestLocation() call pushes the current
 * last-known location through it. Geocoder lookups catch failures and return empty, NO_ADDRESS or
 * ERROR-status results rather than throwing.
 */
package com.evdaro.networktools.data.network

import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.crashlytics.android.Crashlytics
import com.google.android.gms.location.FusedLocationProviderClient
import com.evdaro.networktools.R
import com.evdaro.networktools.core.location.GpsInteractor
import com.evdaro.networktools.utils.Resource
import com.evdaro.networktools.utils.Status
import com.evdaro.support.common.rx.RxSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.io.IOException
import java.util.Locale

/**
 * Miles per metre; for example, 1609.34 m times this is about 1.0 mile.
 */
val METERS_TO_MILES_CONVERSION = 0.000621371

class GpsInteractorImpl(
    private val geocoder: Geocoder,
    internal val fusedLocationProviderClient: FusedLocationProviderClient): GpsInteractor {

    /**
     * Null until location is subscribed, so requestLocation() emits nothing before then; each new
     * subscription replaces it.
     */
    internal var emitter: ObservableEmitter<Location>? = null

    override val location: Flowable<Pair<Double,Double>>
        @SuppressLint("MissingPermission")
        get() = Observable.create<Location> {
                emitter = it
                // Emits once with the cached last location; a null result emits nothing and the
                // stream stays open.
                fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                    if(location != null) emitter?.onNext(location)
                }
            }
            .doOnError { e ->
                Crashlytics.logException(e)
            }
            .map { Pair(it.latitude, it.longitude) }
            .toFlowable(BackpressureStrategy.MISSING)

    override fun bearingTo(fromLocation: Pair<Double, Double>, toLocation: Pair<Double, Double>): Float {

        val from = Location("Manual")
        from.latitude = fromLocation.first
        from.longitude = fromLocation.second

        val to = Location("Manual")
        to.latitude = toLocation.first
        to.longitude = toLocation.second

        return from.bearingTo(to)
    }

    override fun distanceBetween(fromLocation: Pair<Double, Double>, toLocation: Pair<Double, Double>): Double {
        // Location.distanceBetween writes the result in metres into element 0 of this one-element
        // array, which is then converted to miles.
        return FloatArray(1).apply {
            Location.distanceBetween(fromLocation.first, fromLocation.second, toLocation.first, toLocation.second, this)
        }
            .first()*METERS_TO_MILES_CONVERSION
    }

    /**
     * Any failure, including an empty or null result list, yields ERROR with (0.0, 0.0) and the
     * no-network message, so callers cannot tell "no match" from a network error.
     */
    override fun locationOf(address: String): Single<Resource<Pair<Double, Double>>> =
        Single.fromCallable { geocoder.getFromLocationName(address, 1) }.map { it?.firstOrNull() ?: throw NoSuchElementException("No results found for $address") }
                .map { Resource(Status.SUCCESS, Pair(it.latitude, it.longitude)) }
                .onErrorReturn { Resource(Status.ERROR, Pair(0.0, 0.0), R.string.no_network_error) }
                .observeOn(RxSchedulers.io)
                .subscribeOn(RxSchedulers.io)

    /**
     * Falls back to an empty US-locale Address when nothing matches (an empty or null list) or the
     * lookup fails with IOException.
     */
    private fun addressOf(latLng: Pair<Double, Double>): Address =
            try {
                val addresses = geocoder.getFromLocation(latLng.first, latLng.second, 1)
                if(!addresses.isNullOrEmpty()) addresses[0]
                else Address(Locale.US)

            } catch (e: IOException) {
                Address(Locale.US)
            }

    override fun findAddressesMatchingSearchText(address: String): GpsInteractor.AddressesFound {
            return try {
                // Asks for at most 5 matches and reports only whether there are none, one or
                // several. A null list counts as none.
                val addresses = geocoder.getFromLocationName(address, 5)
                addresses?.addressesFound() ?: GpsInteractor.AddressesFound.NO_ADDRESS
            } catch (e: IOException) {
                GpsInteractor.AddressesFound.NO_ADDRESS
            }

    }

    override fun getPotentialMatchingAddresses(address: String): Array<String> {
        return try {
            // Asks for at most 5 candidates; an address with no first line becomes an empty
            // string, and a null list or IOException gives an empty array.
            val addresses = geocoder.getFromLocationName(address, 5)?.map { it.getAddressLine(0) ?: "" }?.toTypedArray()
            if(addresses != null) addresses
            else arrayOf()
        } catch (e: IOException) {
            arrayOf()
        }

    }

    override fun locationToDisplayableAddressText(latLng: Pair<Double, Double>): String =
            try {
                val firstAddressLine = addressOf(latLng).getAddressLine(0)
                // Splits at the first comma only; for example, "1 Main St, Springfield, IL"
                // becomes "1 Main St" and, on a new line, "Springfield, IL".
                firstAddressLine.replaceFirst(", ", "\n")
            } catch (e: IllegalStateException) {
                ""
            }

    @SuppressLint("MissingPermission")
    override fun requestLocation() {
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
            if(location != null) emitter?.onNext(location)
        }
    }

    /**
     * Maps the result count to none, one or several; callers ask for at most 5.
     */
    private fun List<Address>.addressesFound() =
            when(size) {
                0 -> GpsInteractor.AddressesFound.NO_ADDRESS
                1 -> GpsInteractor.AddressesFound.SINGLE_ADDRESS
                else -> GpsInteractor.AddressesFound.MULTIPLE_ADDRESS
            }
}
