/*
 * Room database that holds the single entities table at schema version 1 and hands out its DAO.
 */
package com.evdaro.support.datastore

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

@Database(
    entities = [(DataStoreEntity::class)],
    version = 1
)
abstract class DataStoreDatabase : RoomDatabase() {
    abstract fun entityDao(): DataStoreEntityDao
}
