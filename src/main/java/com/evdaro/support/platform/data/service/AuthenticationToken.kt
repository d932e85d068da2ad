/*
 * Reads and stores one string entry under a fixed key in the DataStore, through a reactive read, a
 * blocking read and a blocking save.
 */
package com.evdaro.support.platform.data.service

import com.evdaro.data.datastore.LifeTime
import com.evdaro.support.datastore.DataStore

import io.reactivex.Single

private const val TOKEN = "magicbox_token"

class AuthenticationToken(private val datastore: DataStore) {

    fun getToken(): Single<String> {
        // The two reads pass the same key and empty-string default and differ only in the last
        // flag given to getEntity.
        return datastore.getEntity(TOKEN, String::class, "", true)
    }

    fun getTokenBlocking(): String {
        return datastore.getEntity(TOKEN, String::class, "", false).blockingGet()
    }

    fun saveToken(token: String, lifeTime: LifeTime) {
        // Blocks the caller until the DataStore write completes.
        datastore.addEntity(TOKEN, token, lifeTime).blockingAwait()
    }
}
