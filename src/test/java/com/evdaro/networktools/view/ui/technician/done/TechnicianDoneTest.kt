/*
 * Plays a full technician session to its end. The test starts a session, stores two spots, types a
 * title and comments on the done tab and retests one chosen spot, then checks the summary, the
 * share and the return to the landing. Before each test the phone is on cellular with the needed
 * permissions and a served cell, and external storage is mounted with a pictures folder, so the
 * share image can be written. The retest runs in the speed test screen while the session is paused
 * and stopped; the restarted session must then show the stored spots with the new after results.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity
import com.evdaro.networktools.view.ui.technician.landing.TechnicianLandingActivity
import com.evdaro.networktools.view.ui.technician.nextStarted
import com.evdaro.networktools.view.ui.technician.startSession
import com.evdaro.networktools.view.ui.technician.tab
import com.evdaro.networktools.view.ui.wizard.saveSpots
import com.evdaro.networktools.view.ui.wizard.serveCell
import com.evdaro.networktools.view.ui.wizard.speedTestJson
import com.evdaro.networktools.view.ui.wizard.spot
import com.evdaro.networktools.view.ui.wizard.storedSpots
import com.evdaro.networktools.view.ui.wizard.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TechnicianDoneTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phoneOnCellular() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE)
        app.getSystemService(WifiManager::class.java).isWifiEnabled = false
        serveCell(pci = 212, earfcn = 40620)
        // shared storage as on a device: mounted, public folders inside it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Public folders point at the storage root, so the pictures folder made below lies inside
        // the mounted storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    }

    @Test
    fun theFinishedProjectIsSavedWithItsImprovementsSharedAndTheLandingFollows() {
        val controller = startSession()
        // The spots are saved after the session starts, since starting a new session clears the
        // stored spots, as TechnicianLandingTest checks.
        saveSpots(spot("Kitchen", band = 41, snr = 20, download = 20000, upload = 1000),
            spot("Den", band = 25, snr = 10, download = 10000, upload = 1000))
        val screen = controller.get().tab<TechnicianDoneFragment>(R.id.done)
        val root = screen.view!!
        val list = root.findViewById<RecyclerView>(R.id.container_rv)
        // The title and comments fields are rows of the list, so the test waits for them to be
        // bound before typing.
        idleUntil { list.findViewById<EditText>(R.id.insert_title) != null }
        list.findViewById<EditText>(R.id.insert_title).setText("Smith house")
        list.findViewById<EditText>(R.id.insert_comments).setText("Box upstairs")

        root.findViewById<Button>(R.id.primary_button).performClick()
        shadowOf(app.mainLooper).idle()
        // The dialog is found by its fragment tag; it lists one option per stored spot, as name,
        // colon, description, in the order the spots were saved.
        val choice = (screen.fragmentManager!!.findFragmentByTag("SelectLocationDialog") as ChooseRetestLocationDialog).dialog
        val options = choice.findViewById<RadioGroup>(R.id.address_options)
        assertEquals(listOf("Kitchen: Kitchen spot", "Den: Den spot"),
            (0 until options.childCount).map { (options.getChildAt(it) as RadioButton).text.toString() })
        // The second option picks Den, so Den is the only spot that gets after results.
        options.getChildAt(1).performClick()
        choice.findViewById<Button>(R.id.positive_btn).performClick()

        val retest = nextStarted()
        assertEquals(SpeedWebViewActivity::class.java.name, retest.component!!.className)
        val speedTest = Robolectric.buildActivity(SpeedWebViewActivity::class.java, retest).setup().get()
        // The session is paused and stopped while the speed test covers it; its later restart is
        // what must bring in the new results.
        controller.pause().stop()
        (shadowOf(speedTest.findViewById<WebView>(R.id.speedTestWebView)).getJavascriptInterface("Android") as SpeedWebViewActivity.JsObject)
            .postMessage(speedTestJson("Den-after", 30000, 1500))
        val speedTestDone = speedTest.findViewById<Button>(R.id.primary_button)
        idleUntil { speedTestDone.isShown }
        speedTestDone.performClick()
        idleUntil { speedTest.isFinishing }
        // Per stored spot, only Den carries an after download of 30000; Kitchen's after result
        // stays null.
        assertEquals(listOf(null, 30000), storedSpots().map { it.afterSpeedTestResults?.download })

        // After the restart the summary must show the typed title and comments and the changes:
        // (30000 − 15000) / 15000 gives 100.0% for download, and (1500 − 1000) / 1000 gives 50.0%
        // for upload.
        controller.restart().resume()
        // averages before 15000/1000 Kbps, after (the retested spot) 30000/1500 Kbps
        idleUntil { texts(list).containsAll(listOf("Smith house", "Box upstairs", "Locations tested: 2", "Download change: 100.0%", "Upload change: 50.0%")) }
        val share = root.findViewById<Button>(R.id.primary_button)
        // With the retest done, the primary button now reads as the share action.
        assertEquals(app.getString(R.string.share_results), share.text)

        share.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent: a PNG passed as a content URI.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        // a share whose file cannot be written (its name taken by a folder) is reported
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "magic_box_results.png").apply { delete(); mkdirs() }
        // This second share must fail to write its file, show the save-error toast and start no
        // chooser.
        share.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_file_error) }
        assertNull(shadowOf(app).peekNextStartedActivity())

        root.findViewById<Button>(R.id.secondary_button).apply { assertEquals(app.getString(R.string.return_home), text) }.performClick()
        val landing = nextStarted()
        assertEquals(TechnicianLandingActivity::class.java.name, landing.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK on the landing intent takes the session screens off the back
        // stack.
        assertTrue(landing.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
