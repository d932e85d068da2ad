/*
 * Exposes a GpsInteractor and a SavedLocationRepository through the same GpsInteractor interface,
 * so callers get the stored location when one exists and live GPS otherwise. Every other interface
 * method passes straight to the wrapped GPS interactor, while saving and removing go to the
 * repository.
 */
package com.evdaro.networktools.core.location

import com.evdaro.networktools.utils.Resource
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class LocationInteractor(
    private val gpsInteractor: GpsInteractor,
    private val savedLocationRepository: SavedLocationRepository
) : GpsInteractor {

    /**
     * The custom getter checks the repository on each read, so the next access switches source
     * after a save or removal, but a Flowable already obtained keeps its source.
     */
    override val location get() =
        if (savedLocationRepository.isLocationSaved())
            savedLocationRepository.getSavedLocation()
        else gpsInteractor.location

    /**
     * Works like location, but forceGps skips the saved location and reads GPS even when one
     * exists.
     */
    fun location(forceGps: Boolean = false) =
        if (forceGps || !savedLocationRepository.isLocationSaved()) gpsInteractor.location
        else savedLocationRepository.getSavedLocation()

    fun saveLocation(location: Pair<Double, Double>) = savedLocationRepository.saveLocation(location)

    /**
     * When nothing is saved, this returns an already completed Completable, so callers can
     * subscribe either way and the repository is not asked to remove anything.
     */
    fun removeSavedLocation(): Completable = if (savedLocationRepository.isLocationSaved())
            savedLocationRepository.removeSavedLocation()
        else Completable.complete()

    override fun bearingTo(fromLocation: Pair<Double, Double>, toLocation: Pair<Double, Double>) =
        gpsInteractor.bearingTo(fromLocation, toLocation)

    override fun distanceBetween(fromLocation: Pair<Double, Double>, toLocation: Pair<Double, Double>) =
        gpsInteractor.distanceBetween(fromLocation, toLocation)

    override fun findAddressesMatchingSearchText(address: String) =
        gpsInteractor.findAddressesMatchingSearchText(address)

    override fun getPotentialMatchingAddresses(address: String) =
        gpsInteractor.getPotentialMatchingAddresses(address)

    override fun locationOf(address: String) =
        gpsInteractor.locationOf(address)

    override fun locationToDisplayableAddressText(latLng: Pair<Double, Double>) =
        gpsInteractor.locationToDisplayableAddressText(latLng)

    override fun requestLocation() = gpsInteractor.requestLocation()
}
