/*
 * Room queries over the entities table that return rows as Maybe, so a name with no row completes
 * empty.
 */
package com.evdaro.support.datastore

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import io.reactivex.Maybe

@Dao
interface DataStoreEntityDao {

    @Query("SELECT * FROM entities WHERE entityName = :entityName")
    fun getEntityByName(entityName: String): Maybe<DataStoreEntity>

    @Query("SELECT * FROM entities WHERE entityName LIKE :likeName")
    fun getEntitiesLikeName(likeName: String): Maybe<List<DataStoreEntity>>

    /**
     * Matches only rows whose stored time is later than expTime, so passing the current time
     * returns only unexpired rows.
     */
    @Query("SELECT * FROM entities WHERE entityName = :entityName AND entityTime > :expTime")
    fun getEntityByNameAndTime(entityName: String, expTime: Long): Maybe<DataStoreEntity>

    /**
     * Replaces any row that has the same name, so adding a name again overwrites its value and its
     * time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEntity(entity: DataStoreEntity): Long

    @Delete
    fun deleteEntity(entity: DataStoreEntity): Int

    @Delete
    fun deleteAll(vararg entities: DataStoreEntity)

    @Query("DELETE FROM entities")
    fun clearAll()
}
