/*
 * Walks the retest wizard end to end. Two saved spots are listed with their before speed. Tapping
 * a row with Wi-Fi on shows a warning dialog; with Wi-Fi off it starts the speed-test page. A
 * result posted through the page's JavaScript interface is stored as that spot's after result.
 * Back on the retest screen, the done button enables and opens the final results with the
 * improvement. The retest activity is paused and stopped while the speed test runs and restarted
 * afterwards, matching the Android lifecycle.
 */
package com.evdaro.networktools.view.ui.wizard.retestlocation

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity
import com.evdaro.networktools.view.ui.wizard.results.FinalSpeedResultsActivity
import com.evdaro.networktools.view.ui.wizard.saveSpots
import com.evdaro.networktools.view.ui.wizard.speedTestJson
import com.evdaro.networktools.view.ui.wizard.spot
import com.evdaro.networktools.view.ui.wizard.storedSpots
import com.evdaro.networktools.view.ui.wizard.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RetestJobTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Dispatches a down and an up at the row's centre through the list's own touch handling rather
     * than calling performClick. Child left and top are relative to the list, matching the event
     * coordinates the list expects.
     */
    private fun tap(list: RecyclerView, row: Int) {
        val child = list.getChildAt(row)
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        // Drains the main looper so any dialog or started activity exists before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRetestedSpotStoresItsAfterResultAndTheFinalResultsShowTheImprovement() {
        saveSpots(spot("Kitchen", band = 41, snr = 10, download = 4000, upload = 1000),
            spot("Hall", band = 25, snr = 5, download = 2000, upload = 500))
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        val controller = Robolectric.buildActivity(RetestLocationActivity::class.java).setup()
        val retest = controller.get()
        val list = retest.findViewById<RecyclerView>(R.id.places_list_rv)
        val done = retest.findViewById<Button>(R.id.primary_button)
        // "Before: 4.0 Mbps" is Kitchen's 4000 Kbps shown in Mbps.
        idleUntil { texts(list).containsAll(listOf("Kitchen", "Hall", "Before: 4.0 Mbps")) }
        // Done stays disabled while no spot has an after result.
        assertFalse(done.isEnabled)

        tap(list, 0)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(retest.getString(R.string.wifi_on)))
        ShadowDialog.getLatestDialog().dismiss()
        // The dialog is dismissed and Wi-Fi turned off before the second tap, so that tap starts
        // the speed test instead.
        wifi.isWifiEnabled = false
        tap(list, 0)
        // Built from the intent the tap started, so it carries the spot it was opened for.
        val speedTest = Robolectric.buildActivity(SpeedWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        controller.pause().stop()
        val page = speedTest.findViewById<WebView>(R.id.speedTestWebView)
        (shadowOf(page).getJavascriptInterface("Android") as SpeedWebViewActivity.JsObject)
            .postMessage(speedTestJson("Kitchen-after", 6000, 1200))
        val speedTestDone = speedTest.findViewById<Button>(R.id.primary_button)
        idleUntil { speedTestDone.isShown }
        speedTestDone.performClick()
        idleUntil { speedTest.isFinishing }
        // Kitchen now holds 6000/1200 and Hall still has no after result, in stored order.
        assertEquals(listOf(6000 to 1200, null), storedSpots().map { it.afterSpeedTestResults?.let { r -> r.download to r.upload } })

        controller.restart().resume()
        // "After: 6.0 Mbps" is Kitchen's new 6000 Kbps.
        idleUntil { done.isEnabled && texts(list).contains("After: 6.0 Mbps") }
        done.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val results = Robolectric.buildActivity(FinalSpeedResultsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The percentages match the after result against the average before speed of both spots.
        // Download: 6000 vs (4000+2000)/2 = 3000 gives 100.0%. Upload: 1200 vs (1000+500)/2 = 750
        // gives 60.0%.
        assertTrue(texts(results.window.decorView).containsAll(
            listOf(results.getString(R.string.improvement_header), "100.0%", "60.0%", results.getString(R.string.share_results))))

        results.findViewById<Button>(R.id.primary_button).performClick()
        // The primary button closes the results screen.
        assertTrue(results.isFinishing)
    }
}
