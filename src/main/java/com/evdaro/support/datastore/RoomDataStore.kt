/*
 * Implements the entity store on a Room database. It turns values into JSON with Moshi and stores
 * an absolute expiry time for each name. A write sets the expiry to the current time plus the
 * lifetime. A read either filters by that time or ignores it, then decodes the JSON into the
 * requested class. Asynchronous operations subscribe on the io scheduler, while the existence
 * checks block the calling thread until the query answers.
 */
package com.evdaro.support.datastore

import android.arch.persistence.room.Room
import android.content.Context
import com.evdaro.data.datastore.LifeTime
import com.evdaro.support.common.rx.RxSchedulers
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.Date

class RoomDataStore(
    context: Context,
    databaseName: String = "datastore_db",
    private val moshi: Moshi
) : DataStore() {

    private val database: DataStoreDatabase = Room.databaseBuilder(context, DataStoreDatabase::class.java, databaseName)
        .build()

    internal val dao: DataStoreEntityDao = database.entityDao()

    override fun <T : Any> addEntity(name: String, value: T, lifeTime: LifeTime): Completable {
        return Completable.create { e ->
            val jsonValue = moshi.adapter(value.javaClass).toJson(value)
            val time = calculateExpirationTime(lifeTime)
            val entityToAdd = DataStoreEntity(name, jsonValue, time)
            dao.insertEntity(entityToAdd)
            e.onComplete()
        }.subscribeOn(RxSchedulers.io)
    }

    override fun <T : Any> getEntity(name: String, type: Class<T>, checkIfExpired: Boolean): Maybe<T> {
        return if (checkIfExpired) {
            // Rows whose stored time is not after now are left out, so an expired entry completes
            // empty.
            dao.getEntityByNameAndTime(name, Date().time)
                .map { convertValue(it.entityData, type) }
                .subscribeOn(RxSchedulers.io)
        } else {
            dao.getEntityByName(name)
                .map { convertValue(it.entityData, type) }
                .subscribeOn(RxSchedulers.io)
        }
    }

    override fun isEntityExists(name: String): Boolean {
        return dao.getEntityByName(name)
            .isEmpty
            .map { !it }
            .subscribeOn(RxSchedulers.io)
            .observeOn(RxSchedulers.io)
            .blockingGet()
    }

    override fun isEntityExistsAndNotExpired(name: String): Boolean {
        return dao.getEntityByNameAndTime(name, Date().time)
            .isEmpty
            .map { !it }
            .subscribeOn(RxSchedulers.io)
            .observeOn(RxSchedulers.io)
            .blockingGet()
    }

    override fun deleteEntity(name: String): Completable {
        return dao.getEntityByName(name)
            .flatMapCompletable { foundEntity ->
                Completable.fromAction {
                    dao.deleteEntity(foundEntity)
                }
            }
            .subscribeOn(RxSchedulers.io)
    }

    override fun deleteEntitiesByNameStartsLike(name: String): Completable {
        // The appended % makes LIKE match every name that starts with the given text, so "user"
        // matches "user_1".
        return dao.getEntitiesLikeName("$name%")
            .flatMapCompletable { foundEntities ->
                Completable.fromAction {
                    dao.deleteAll(*foundEntities.toTypedArray())
                }
            }
            .subscribeOn(RxSchedulers.io)
    }

    override fun clearDatabase() {
        Completable.create { dao.clearAll() }
            .subscribeOn(RxSchedulers.io)
            .subscribe()
    }

    fun <T : Any> convertValue(value: String, type: Class<T>): T {
        // A null result from Moshi becomes a Throwable, which reaches getEntity subscribers as an
        // error.
        return moshi.adapter(type).fromJson(value) ?: throw(Throwable("can not convert"))
    }

    /**
     * Expiry is an absolute time in epoch milliseconds: with a lifetime of 60000, a write at 1000
     * stores 61000.
     */
    fun calculateExpirationTime(lifeTime: LifeTime) = Date().time + lifeTime.duration

}
