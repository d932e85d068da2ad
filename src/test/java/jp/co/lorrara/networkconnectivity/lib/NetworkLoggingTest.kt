/*
 * Drives the Lorrara logging library inside the app. Each test first resets the library's and the
 * platform's static singletons, sets the zone to local noon, grants permissions and sets a GPS
 * location. Runs are triggered by handing alarm intents straight to AlarmReceiver and waiting for
 * its worker thread to end. Results are checked through StubServer's received action logs and the
 * count of unsent ActionLog rows. The tests cover uploading when opted in, keeping rows after a
 * refused upload, the server's stop holding for the day, settings surviving a restart, copying the
 * log database, and the lookup giving up without a carrier network.
 */
package jp.co.lorrara.networkconnectivity.lib

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.carrierNetworkUp
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.newLorraraInteractor
import com.evdaro.support.platform.SprintPlatform
import com.evdaro.support.platform.data.lorrara.LorraraUtility
import jp.co.lorrara.networkconnectivity.lib.db.ActionLogDao
import jp.co.lorrara.networkconnectivity.lib.db.DatabaseHelper
import jp.co.lorrara.networkconnectivity.lib.service.AlarmReceiver
import jp.co.lorrara.networkconnectivity.lib.util.Preferences
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NetworkLoggingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    /** The library and the platform keep process singletons: each test's app starts them afresh, as a new process would. */
    @Before
    fun newProcess() {
        // Clearing each static instance field makes the next getInstance build a fresh object.
        for (cls in listOf(NetworkConnectivity::class.java, DatabaseHelper::class.java)) {
            cls.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        for (field in listOf("mIsBackgroundLogging", "mIsForegroundLogging")) {
            // Clears both logging flags so no earlier test's logging state carries over.
            LorraraUtility::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, false)
        }
        newLorraraInteractor()
        // Runs from 1:00 to 4:59 local time are skipped: the tests run at local noon.
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
        // Stamped with the current time and a 10 m accuracy, at the same point the logged latitude
        // is checked against.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.1; longitude = -94.58; accuracy = 10f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun optedInRunIsLoggedAndUploaded() {
        // Opt-in is stored before initialize so the library starts in the opted-in state.
        BaseApp.component(app).getLorrara().setUserOptedIn(true).blockingAwait()
        SprintPlatform.Lorrara.initialize()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Returns once the library has scheduled its alarm.
        carrierNetworkUp(app) { alarms.scheduledAlarms.isNotEmpty() }
        val sent = StubServer.lorraraActionLogs().size
        // Runs the intent held by the single scheduled alarm's PendingIntent.
        run(shadowOf(alarms.scheduledAlarms.single().operation).savedIntent)

        // Exactly one new upload reached the server.
        assertEquals(sent + 1, StubServer.lorraraActionLogs().size)
        val log = JSONArray(StubServer.lorraraActionLogs().last()).getJSONObject(0)
        assertEquals("1.00", log.getString("optInVersion"))  // opted in
        assertEquals("200", log.getString("errorCode"))  // the download probe
        assertEquals(39.1, log.getDouble("latitude"), 0.0)
        // A successful upload leaves no unsent rows.
        assertEquals(0, ActionLogDao.countUnsend(app, "ActionLog"))

        // The first column of the provider's first row reports the opt-in.
        val permit = app.contentResolver.query(Uri.parse("content://com.evdaro.networktools.PermitLogProvider"), null, null, null, null)!!
        permit.moveToFirst()
        assertEquals("true", permit.getString(0))
    }

    @Test
    fun refusedUploadKeepsTheRowForTheNextRun() {
        run(action("ACTION_NOTIFICATION_ALARM_BACKGROUND"))  // the day's key check passes
        val sent = StubServer.lorraraActionLogs().size
        NetworkConnectivity.getInstance(app).setAuthenticationKey("NOT_THE_KEY")
        // The upload is refused, so this run's row stays unsent.
        run(action("ACTION_NOTIFICATION_ALARM_FOREGROUND"))  // the upload answers 401
        assertEquals(1, ActionLogDao.countUnsend(app, "ActionLog"))

        NetworkConnectivity.getInstance(app).setAuthenticationKey(LorraraUtility.LORRARA_KEY)
        run(action("ACTION_NOTIFICATION_ALARM_AT_ONCE"))
        assertEquals(sent + 1, StubServer.lorraraActionLogs().size)
        // Both rows go up in one upload: the row kept from the refused run and this run's own.
        assertEquals(2, JSONArray(StubServer.lorraraActionLogs().last()).length())
        assertEquals(0, ActionLogDao.countUnsend(app, "ActionLog"))
    }

    @Test
    fun serverStopHoldsForTheRestOfTheDay() {
        val sent = StubServer.lorraraActionLogs().size
        NetworkConnectivity.getInstance(app).setAuthenticationKey("NOT_THE_KEY")
        run(action("ACTION_NOTIFICATION_ALARM_BACKGROUND"))  // the day's key check: the server answers stop
        NetworkConnectivity.getInstance(app).setAuthenticationKey(LorraraUtility.LORRARA_KEY)
        run(action("ACTION_NOTIFICATION_ALARM_AT_ONCE"))  // no check again today: the stored answer stops it
        // The stored stop answer blocks the run: nothing is uploaded and no row is kept.
        assertEquals(sent, StubServer.lorraraActionLogs().size)
        assertEquals(0, ActionLogDao.countUnsend(app, "ActionLog"))
    }

    @Test
    fun settingsMadeThroughTheLibraryOutliveARestart() {
        NetworkConnectivity.getInstance(app).apply { setServerUrl("https://log-server.example/mobile/v2"); setLogUnsendLimit(5) }
        // Clears only the library's instance to imitate a restart; values must come back from
        // Preferences.
        NetworkConnectivity::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NetworkConnectivity.getInstance(app)
        assertEquals("https://log-server.example/mobile/v2", Preferences.getServerBaseUrl(app))
        assertEquals(5, Preferences.getLogUnsendLimit(app))
    }

    @Test
    fun theLogDatabaseIsCopiedIntoTheAppsOwnFolder() {
        // Opens the database first so the copy has content.
        DatabaseHelper.getInstance(app).writableDatabase
        val copy = File(NetworkConnectivity.getInstance(app).logFile!!)
        assertTrue(copy.length() > 0)
        // The copy sits one folder below the app's external files folder.
        assertEquals(app.getExternalFilesDir(null), copy.parentFile!!.parentFile)
    }

    @Test
    fun withoutACarrierNetworkTheMagLookupGivesUpAndReleasesItsRequest() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Waits until the lookup has registered its network callback.
        idleUntil { connectivity.networkCallbacks.isNotEmpty() }
        // the lookup waits 15 s for the carrier network
        idleUntil(25_000) { connectivity.networkCallbacks.isEmpty() }
    }

    private fun action(name: String) = Intent(app, AlarmReceiver::class.java).setAction(name)

    /** Delivers the intent to the library's receiver, as Android does, and waits until its run has ended. */
    private fun run(intent: Intent) {
        // Only intents aimed at AlarmReceiver are delivered this way.
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        AlarmReceiver().onReceive(app, intent)
        // Waits up to 60 s until no live thread named AlarmReceiver remains; if none was started,
        // it returns at once.
        idleUntil(60_000) { Thread.getAllStackTraces().keys.none { it.name == "AlarmReceiver" && it.isAlive } }
    }
}
