/*
 * Defines a store of entities keyed by name, each with a lifetime. Writes and deletes return
 * Completables, and reads return Maybe or Single. The KClass overloads only forward to the
 * Class-based read.
 */
package com.evdaro.support.datastore

import com.evdaro.data.datastore.LifeTime
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlin.reflect.KClass

abstract class DataStore {

    abstract fun <T : Any> addEntity(name: String, value: T, lifeTime: LifeTime = LifeTime.default()): Completable

    abstract fun <T : Any> getEntity(name: String, type: Class<T>, checkIfExpired: Boolean = true): Maybe<T>

    fun <T : Any> getEntity(name: String, type: KClass<T>, checkIfExpired: Boolean = true): Maybe<T> {
        return getEntity(name, type.java, checkIfExpired)
    }

    fun <T : Any> getEntity(name: String, type: KClass<T>, defaultValue: T, checkIfExpired: Boolean = true): Single<T> {
        // A missing or expired entry makes the Maybe complete empty, so the default value is
        // emitted instead and the Single always has a value.
        return getEntity(name, type, checkIfExpired).defaultIfEmpty(defaultValue).toSingle()
    }

    abstract fun isEntityExists(name: String): Boolean

    abstract fun isEntityExistsAndNotExpired(name: String): Boolean

    abstract fun deleteEntity(name: String): Completable

    abstract fun deleteEntitiesByNameStartsLike(name: String): Completable

    abstract fun clearDatabase()

}
