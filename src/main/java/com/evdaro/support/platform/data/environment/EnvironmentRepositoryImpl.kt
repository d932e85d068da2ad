/*
 * Stores the chosen environment key in a DataStore under one shelf key and, on every read,
 * resolves the current Environment from the supplied list, using defaultKey when nothing is
 * stored.
 */
package com.evdaro.support.platform.data.environment

import com.evdaro.data.datastore.LifeTime
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.platform.core.environment.EnvironmentRepository
import com.evdaro.support.platform.core.environment.entities.Environment

@Suppress("UNCHECKED_CAST")
internal class EnvironmentRepositoryImpl constructor(
    private val datastore: DataStore,
    override val environments: List<Environment>,
    private val defaultKey: Environment.Key
) : EnvironmentRepository {

    companion object {
        private val SHELF_KEY = "environment"
    }

    /**
     * Recomputed on each access, so a key saved by setEnvironmentKey shows on the next read;
     * blockingGet blocks the calling thread.
     */
    override val environment: Environment get() {
        return Environment.get(environments, getEnvironmentKey(defaultKey))
    }

    override fun setEnvironmentKey(key: Environment.Key) {
        datastore.addEntity(SHELF_KEY, key, LifeTime.default())
    }

    private fun getEnvironmentKey(defaultIfEmpty: Environment.Key): Environment.Key {
        return datastore.getEntity(SHELF_KEY, Environment.Key::class, defaultIfEmpty, false).blockingGet()
    }
}
