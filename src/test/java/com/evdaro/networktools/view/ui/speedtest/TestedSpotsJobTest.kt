/*
 * Checks the tested-spots list, and the best-spot screen it leads to, using three stored spots.
 * Done starts the best-install screen while the list stays open. Add more finishes the list and
 * starts nothing, so the user goes back to the screen that opened it.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.os.Looper
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.wizard.bestspot.BestInstallLocationActivity
import com.evdaro.networktools.view.ui.wizard.saveSpots
import com.evdaro.networktools.view.ui.wizard.spot
import com.evdaro.networktools.view.ui.wizard.texts
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class TestedSpotsJobTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    @Test
    fun doneShowsTheBestSpotAndAddMoreGoesBackToTheCompass() {
        saveSpots(spot("Kitchen", band = 25, snr = 20, download = 9000),
            spot("Attic", band = 41, snr = 2, download = 3000),
            spot("Hall", band = 25, snr = 10, download = 12000))
        val list = Robolectric.buildActivity(DisplayTestedLocationsActivity::class.java).setup().get()
        // Speeds are stored in Kbps and shown in Mbps with one decimal: 12000 is shown as 12.0
        // Mbps.
        idleUntil { texts(list.window.decorView).containsAll(listOf("Kitchen", "Attic", "Hall", "12.0 Mbps")) }

        list.findViewById<Button>(R.id.primary_button).performClick()
        val best = Robolectric.buildActivity(BestInstallLocationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The band-41 Attic spot is expected as best even though it has the lowest SNR and
        // download, so the pick is not made by speed alone; its 3000 Kbps shows as 3.0 Mbps.
        idleUntil { texts(best.window.decorView).containsAll(listOf("Attic", "Attic spot", "3.0 Mbps")) }
        assertFalse(list.isFinishing)

        list.findViewById<Button>(R.id.secondary_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isFinishing)
        assertNull(shadowOf(list).nextStartedActivity)
    }
}
