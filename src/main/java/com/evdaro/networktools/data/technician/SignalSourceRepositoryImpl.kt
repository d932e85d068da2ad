/*
 * Supplies signal-source locations and tower direction for a latitude/longitude pair, sending both
 * coordinates to the remote service as strings in one request body. Locations are read first from
 * the data store under one fixed key. They are fetched from the service only when that read
 * completes empty, and the result is then saved under the same key. Tower direction is requested
 * from the service on every call and is never cached.
 */
package com.evdaro.networktools.data.technician

import com.evdaro.networktools.core.technician.entities.SignalSourceItem
import com.evdaro.networktools.core.technician.entities.TowerDirectionItem
import com.evdaro.networktools.core.technician.usecases.SignalSourceRepository
import com.evdaro.support.common.rx.RxSchedulers
import com.evdaro.support.datastore.DataStore

import io.reactivex.Single

/**
 * The cache key does not include the coordinates, so once an entry exists it is returned for any
 * pair passed in later.
 */
private const val CACHED_SIGNAL_SOURCE_LOCATIONS = "towers"

class SignalSourceRepositoryImpl(private val signalSourceService: SignalSourceService,
                                 private val dataStore: DataStore) : SignalSourceRepository {

    /**
     * The save is subscribed on its own inside doOnSuccess, so the caller's result does not wait
     * for the write, and subscribeOn here moves only the network fallback to the io scheduler.
     */
    override fun getSignalSourceLocations(latLong: Pair<Double, Double>): Single<SignalSourceItem> {
        // Cached towers are used when present; otherwise they are fetched and cached
        return dataStore
                .getEntity(CACHED_SIGNAL_SOURCE_LOCATIONS, SignalSourceItem::class, true)
                .switchIfEmpty(
                        signalSourceService.getSignalSourceLocations(SignalSourceService.SignalSourceUpdate(latLong.first.toString(), latLong.second.toString()))
                                .doOnSuccess { dataStore.addEntity(CACHED_SIGNAL_SOURCE_LOCATIONS, it).subscribe() }
                                .subscribeOn(RxSchedulers.io)
                )
    }

    /**
     * Builds the same request body as the locations call, for example 51.5 becomes "51.5".
     */
    override fun getTowerDirection(latLong: Pair<Double, Double>): Single<TowerDirectionItem> {
        return signalSourceService
                .getTowerDirection(SignalSourceService.SignalSourceUpdate(latLong.first.toString(), latLong.second.toString()))
                .subscribeOn(RxSchedulers.io)
    }
}
