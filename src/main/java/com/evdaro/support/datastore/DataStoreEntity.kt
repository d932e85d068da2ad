/*
 * One row of the entities table: a unique name, the value stored as a string, and a time that is
 * compared with the current time to test expiry.
 */
package com.evdaro.support.datastore

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(
    tableName = "entities"
)
data class DataStoreEntity(
    @ColumnInfo(name = "entityName")
    @PrimaryKey
    val entityName: String,
    @ColumnInfo(name = "entityData")
    val entityData: String,
    @ColumnInfo(name = "entityTime")
    val entityTime: Long
)
