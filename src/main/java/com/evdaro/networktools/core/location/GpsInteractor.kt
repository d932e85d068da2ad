/*
 * Declares location services on coordinate pairs: a stream of current positions, the bearing and
 * distance between two points, and address search, lookup and display text.
 */
package com.evdaro.networktools.core.location

import com.evdaro.networktools.utils.Resource
import io.reactivex.Flowable
import io.reactivex.Single

interface GpsInteractor {
    /**
     * Reports how many addresses a search text matched, as returned by
     * findAddressesMatchingSearchText.
     */
    enum class AddressesFound {
        NO_ADDRESS, SINGLE_ADDRESS, MULTIPLE_ADDRESS
    }

    val location: Flowable<Pair<Double, Double>>
    fun bearingTo(fromLocation: Pair<Double, Double>, toLocation: Pair<Double, Double>): Float
    fun distanceBetween(fromLocation: Pair<Double, Double>, toLocation: Pair<Double, Double>): Double
    fun findAddressesMatchingSearchText(address: String): AddressesFound
    fun getPotentialMatchingAddresses(address: String): Array<String>
    fun locationOf(address: String): Single<Resource<Pair<Double, Double>>>
    fun locationToDisplayableAddressText(latLng: Pair<Double, Double>): String
    fun requestLocation()
}
