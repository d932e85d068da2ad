/*
 * Checks the DataStore that DataModule builds for the repositories. An entity round-trips by key.
 * Once past its LifeTime, it reads as null and counts as not existing, yet it can still be read
 * when the expiry check is turned off.
 */
package com.evdaro.support.datastore

import com.evdaro.data.datastore.LifeTime
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.CellTower
import com.evdaro.networktools.data.internal.di.DataModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RoomDataStoreTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    /** The DataStore as the app's DataModule makes it for its repositories. */
    private val dataStore = DataModule().run { provideDataStore(RuntimeEnvironment.getApplication(), provideMoshi()) }
    private val signal = CellSignal(-95, 12, 300, CellTower(39.1, -94.58), 41)

    @Test
    fun storedEntityIsReadBack() {
        // blockingAwait makes the write finish before the read.
        dataStore.addEntity("signal", signal).blockingAwait()
        assertEquals(signal, dataStore.getEntity("signal", CellSignal::class).blockingGet())
    }

    @Test
    fun entityExpiresAfterItsLifeTime() {
        dataStore.addEntity("signal", signal, LifeTime.set(1, TimeUnit.MILLISECONDS)).blockingAwait()
        // 20 ms is well past the 1 ms life, so the entity has expired.
        Thread.sleep(20)
        assertNull(dataStore.getEntity("signal", CellSignal::class).blockingGet())
        assertFalse(dataStore.isEntityExistsAndNotExpired("signal"))
        // With checkIfExpired false the value still comes back, so an expired read does not delete
        // the row.
        assertEquals(signal, dataStore.getEntity("signal", CellSignal::class, checkIfExpired = false).blockingGet())
    }
}
