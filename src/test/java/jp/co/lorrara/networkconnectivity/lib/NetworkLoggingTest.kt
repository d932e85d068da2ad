package jp.co.lorrara.networkconnectivity.lib

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import com.evdaro.networktools.RealApp
import com.evdaro.networktools.idleUntil
import com.evdaro.support.platform.SprintPlatform
import com.evdaro.support.platform.data.lorrara.LorraraUtility
import jp.co.lorrara.networkconnectivity.lib.db.ActionLogDao
import jp.co.lorrara.networkconnectivity.lib.db.DatabaseHelper
import jp.co.lorrara.networkconnectivity.lib.service.AlarmReceiver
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
import org.robolectric.shadows.ShadowNetwork
import stubserver.StubServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.TimeZone
import javax.net.SocketFactory

@RunWith(RobolectricTestRunner::class)
class NetworkLoggingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication() as RealApp
    private val zone = TimeZone.getDefault()

    /** The library and platform keep process singletons; each test's app starts them afresh, as a new process would. */
    @Before
    fun newProcess() {
        for ((cls, field) in listOf(NetworkConnectivity::class.java to "instance", DatabaseHelper::class.java to "instance",
                LorraraUtility::class.java to "mIsBackgroundLogging", LorraraUtility::class.java to "mIsForegroundLogging")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, if (field == "instance") null else false)
        }
        val lazy = SprintPlatform.Lorrara::class.java.getDeclaredField("interactor\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, SprintPlatform.component!!.lorraraInteractor)
        // Runs from 1:00 to 4:59 local time are skipped; the tests run at local noon.
        val hour = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun optedInRunIsLoggedAndUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.1; longitude = -94.58; accuracy = 10f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        app.component.getLorrara().setUserOptedIn(true).blockingAwait()

        SprintPlatform.Lorrara.initialize()
        carrierNetworkUp()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        idleUntil(20_000) { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        val sent = StubServer.lorraraActionLogs().size
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        idleUntil(30_000) { StubServer.lorraraActionLogs().size > sent && ActionLogDao.countUnsend(app, "ActionLog") == 0 }
        val posted = StubServer.lorraraActionLogs().last()
        println("POSTED " + posted)
        assertTrue(posted, posted.contains("\"optInVersion\":\"1.00\"") && posted.contains("\"errorCode\":\"200\"") && posted.contains("\"latitude\":39.1"))

        val permit = app.contentResolver.query(Uri.parse("content://com.evdaro.networktools.PermitLogProvider"), null, null, null, null)!!
        permit.moveToFirst()
        assertEquals("true", permit.getString(0))
    }

    /** The MAG lookup goes over the carrier network, which comes up here with an address no subscriber has. */
    private fun carrierNetworkUp() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        idleUntil { connectivity.networkCallbacks.isNotEmpty() }
        val network = ShadowNetwork.newInstance(7)
        val local = InetAddress.getByName("127.0.0.2")
        shadowOf(network).setSocketFactory(object : SocketFactory() {
            override fun createSocket() = Socket().apply { bind(InetSocketAddress(local, 0)) }
            override fun createSocket(host: String, port: Int) = Socket(host, port, local, 0)
            override fun createSocket(host: String, port: Int, l: InetAddress?, lp: Int) = Socket(host, port, l, lp)
            override fun createSocket(host: InetAddress, port: Int) = Socket(host, port, local, 0)
            override fun createSocket(host: InetAddress, port: Int, l: InetAddress?, lp: Int) = Socket(host, port, l, lp)
        })
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
    }
}
