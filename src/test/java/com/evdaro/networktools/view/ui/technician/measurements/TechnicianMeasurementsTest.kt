/*
 * Checks the technician measurements tab. Saved tested spots are listed in ranked order, tapping a
 * row expands its captured readings, and the "test another" button starts SpeedWebViewActivity
 * once the cell signal has been read. Setup grants permissions, turns Wi-Fi off and serves an LTE
 * cell before startSession. The tall h1000dp screen lets all three rows be laid out at once.
 */
package com.evdaro.networktools.view.ui.technician.measurements

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.net.wifi.WifiManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity
import com.evdaro.networktools.view.ui.technician.startSession
import com.evdaro.networktools.view.ui.technician.tab
import com.evdaro.networktools.view.ui.wizard.saveSpots
import com.evdaro.networktools.view.ui.wizard.serveCell
import com.evdaro.networktools.view.ui.wizard.spot
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The h1000dp qualifier gives the RecyclerView room to lay out every row, which names() depends
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class TechnicianMeasurementsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phoneOnCellular() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION)
        // Set before the session starts so the screens see the phone on cellular from the first
        // read.
        app.getSystemService(WifiManager::class.java).isWifiEnabled = false
        serveCell(pci = 212, earfcn = 40620)
    }

    /**
     * childCount counts only laid-out rows, not adapter items, so a short screen would hide rows
     * from this list.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.room).text.toString() }

    @Test
    fun theTestedSpotsAreListedBestFirstARowExpandsAndAnotherSpotIsTested() {
        val session = startSession().get()
        // Expected order is Den, Kitchen, Hall. Both band-41 spots rank above band-25 Hall despite
        // Hall's higher SNR and download. Between them, Den's SNR 20 beats Kitchen's 10 although
        // Kitchen downloads more.
        saveSpots(spot("Hall", band = 25, snr = 30, download = 90000), spot("Kitchen", band = 41, snr = 10, download = 20000),
            spot("Den", band = 41, snr = 20, download = 10000))
        val screen = session.tab<TechnicianMeasurementsFragment>(R.id.measurements)
        val list = screen.view!!.findViewById<RecyclerView>(R.id.container_rv)
        idleUntil { list.names() == listOf("Den", "Kitchen", "Hall") }
        assertEquals(app.getString(R.string.technician_locations_sorted_info),
            screen.view!!.findViewById<TextView>(R.id.test_other_locations_subheader).text)

        // Taken before the click; expanding changes this same view's visibility.
        val readings = list.getChildAt(0).findViewById<TextView>(R.id.captured_readings)
        assertEquals(View.GONE, readings.visibility)
        list.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, readings.visibility)
        assertEquals(true, readings.text.contains("SNR: 20"))

        // a tap before the phone's cell signal is read is ignored, so the technician taps again
        val testAnother = screen.view!!.findViewById<View>(R.id.add_more_button)
        // The click sits inside the poll, so it repeats on each check until a tap starts an
        // activity.
        idleUntil { testAnother.performClick(); shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, unlike the peek used while polling.
        assertEquals(SpeedWebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
