/*
 * Runs the speed test as it is reached from the network compass, on a phone with Wi-Fi off,
 * location and phone-state permission, a fixed position and a served cell with PCI 100.
 * speedTestFromCompass waits for the compass to show that PCI and enable its button, then builds
 * the speed test from the intent the compass started. pagePosts acts as the page's script: it
 * calls the registered JavaScript interface directly and then drains the main looper. A readable
 * result leads to a naming sheet whose save stores one spot and opens the tested-spots list. An
 * unreadable result shows an incomplete-test dialog and stores nothing.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import com.evdaro.networktools.R
import com.evdaro.networktools.deviceAt
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.compass.NetworkCompassActivity
import com.evdaro.networktools.view.ui.wizard.serveCell
import com.evdaro.networktools.view.ui.wizard.speedTestJson
import com.evdaro.networktools.view.ui.wizard.storedSpots
import com.evdaro.networktools.view.ui.wizard.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
class SpeedTestJobTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phoneOnCellularAtHome() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
        deviceAt(39.1, -94.58)
        serveCell(pci = 100)
    }

    /** "Test here" on the compass, once it knows the tower, opens the speed test. */
    private fun speedTestFromCompass(): SpeedWebViewActivity {
        val compass = Robolectric.buildActivity(NetworkCompassActivity::class.java).setup().get()
        val testHere = compass.findViewById<Button>(R.id.primary_button)
        // Passes 20_000 to idleUntil, unlike the other waits; the compass must both enable its
        // button and show PCI: 100 before the click.
        idleUntil(20_000) { testHere.isEnabled && texts(compass.window.decorView).contains("PCI: 100") }
        testHere.performClick()
        return Robolectric.buildActivity(SpeedWebViewActivity::class.java, shadowOf(compass).nextStartedActivity).setup().get()
    }

    /** What the page's script does at the end of its run: Android.postMessage(json). */
    private fun SpeedWebViewActivity.pagePosts(json: String) {
        val page = findViewById<WebView>(R.id.speedTestWebView)
        // Confirms that the page loaded SPEED_TEST_URL, over https, before a result is posted into
        // it.
        assertEquals(SPEED_TEST_URL, shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://"))
        (shadowOf(page).getJavascriptInterface("Android") as SpeedWebViewActivity.JsObject).postMessage(json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun namingTheTestedSpotSavesItAndListsTheSpots() {
        val speedTest = speedTestFromCompass()
        speedTest.pagePosts(speedTestJson("t1", 25000, 5000))
        // Once the result is read, the done button must be visible and enabled; its click opens
        // the naming sheet as the latest dialog.
        speedTest.findViewById<Button>(R.id.primary_button).apply { assertTrue(isShown && isEnabled) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<AutoCompleteTextView>(R.id.room_input).setText("Kitchen")
        sheet.findViewById<EditText>(R.id.room_description).setText("by the window")
        sheet.findViewById<Button>(R.id.save_button).performClick()
        // Saving must finish the speed test and start the list; peekNextStartedActivity leaves
        // that start queued for the class check below.
        idleUntil { speedTest.isFinishing && shadowOf(speedTest).peekNextStartedActivity() != null }
        assertFalse(sheet.isShowing)
        assertEquals(DisplayTestedLocationsActivity::class.java.name, shadowOf(speedTest).nextStartedActivity.component!!.className)
        val saved = storedSpots().single()
        // The values pass straight through: the posted 25000 and 5000 stay in Kbps, and the cell
        // signal is the one served in setup, with PCI 100 and band 41.
        assertEquals(listOf("Kitchen", "by the window", 25000, 5000, "Kbps", 100, 41),
            listOf(saved.name, saved.description, saved.speedTestResults.download, saved.speedTestResults.upload,
                saved.speedTestResults.units, saved.cellSignal.pci.value, saved.cellSignal.band))
    }

    @Test
    fun aResultThatCannotBeReadEndsTheTestAsIncomplete() {
        val speedTest = speedTestFromCompass()
        // A JSON text cut off mid-string, so it cannot be parsed.
        speedTest.pagePosts("""{"config":{"testId":""")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(speedTest.getString(R.string.test_incomplete_error)))
        // Confirming the dialog finishes the activity, and no spot is saved.
        dialog.findViewById<Button>(R.id.positive_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(speedTest.isFinishing)
        assertTrue(storedSpots().isEmpty())
    }
}
