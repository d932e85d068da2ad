/*
 * Robolectric tests of the network compass screen. @Before grants phone and location permissions
 * and makes TelephonyManager report an LTE cell and a CDMA cell with a tower position. Each test
 * sets the device position, builds the compass, and waits with idleUntil for the distance, arrow
 * rotation and signal texts. These come from StubServer's towers and the telephony values. The
 * helpers build LTE cell infos, push an SNR reading, read a view's text or the latest dialog
 * message, and open the compass with the CDMA cell missing so that a failed poll is logged first.
 */
package com.evdaro.networktools.view.ui.compass

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.net.wifi.WifiManager
import android.telephony.CellIdentityCdma
import android.telephony.CellInfoCdma
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.deviceAt
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.SignalStrengthBuilder
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkCompassTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))

    /** Band 41 LTE (EARFCN 40620) at RSRP -85 dBm beside a CDMA cell whose tower is at (39.25, -94.84). */
    @Before
    fun phoneOnTheCellNetwork() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION)
        val cdma = CellInfoCdma().apply {
            // CellIdentityCdma takes longitude before latitude, each in quarter seconds of arc.
            // -94.84 * 14400 rounds to -1365696 and 39.25 * 14400 to 565200.
            cellIdentity = CellIdentityCdma(1, 2, 3, Math.round(-94.84 * 14400).toInt(), Math.round(39.25 * 14400).toInt(), null, null)
        }
        // Both cells are reported; compassWithoutTheCdmaCell later removes the CDMA one.
        telephony.setAllCellInfo(listOf(lte(-85), cdma))
    }

    /**
     * PCI 101 and EARFCN 40620 show up as the "PCI: 101" and "BAND: 41" texts the tests check.
     */
    private fun lte(rsrp: Int) = CellInfoLteBuilder.newBuilder()
        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setPci(101).setEarfcn(40620).build())
        .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build()).build()

    /** The compass opened while the phone reports no CDMA cell, once a poll has failed for it; the CDMA cell. */
    private fun compassWithoutTheCdmaCell(): Pair<NetworkCompassActivity, CellInfoCdma> {
        // single() fails unless @Before's list holds exactly one CDMA cell. That cell is kept so
        // the caller can restore it.
        val cdma = app.getSystemService(TelephonyManager::class.java).allCellInfo.filterIsInstance<CellInfoCdma>().single()
        telephony.setAllCellInfo(listOf(lte(-85)))
        deviceAt(39.1, -94.58)
        val compass = Robolectric.buildActivity(NetworkCompassActivity::class.java).setup().get()
        // Waits until NT_CellSignal logs the failed poll, so the returned compass has already been
        // through one failure.
        idleUntil { ShadowLog.getLogsForTag("NT_CellSignal").any { it.msg == "Error obtaining cell signal" } }
        return compass to cdma
    }

    /**
     * Sets only RSRP and RSSNR. The compass shows RSSNR as its SNR, so snr(12) leads to "SNR: 12".
     */
    private fun snr(rssnr: Int) = telephony.setSignalStrength(SignalStrengthBuilder.newBuilder()
        .setCellSignalStrengths(listOf(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-85).setRssnr(rssnr).build())).build())

    /**
     * Returns null when the view is absent, so comparing it to a string is just false.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogMessage_tv)?.text?.toString()

    @Test
    fun nextOpensTheCompassThatPointsToTheTowerShowsTheSignalAndTestsHere() {
        deviceAt(39.1, -94.58)
        val instructions = Robolectric.buildActivity(CompassInstructionsActivity::class.java).setup().get()
        instructions.findViewById<Button>(R.id.primary_button).performClick()
        // The intent the instructions screen started is passed to the compass, so it gets whatever
        // extras that screen added.
        val next = shadowOf(instructions).nextStartedActivity
        assertEquals(NetworkCompassActivity::class.java.name, next.component!!.className)

        val compass = Robolectric.buildActivity(NetworkCompassActivity::class.java, next).setup().get()
        snr(12)
        val testHere = compass.findViewById<Button>(R.id.primary_button)
        // the stand-in server's nearest tower from (39.1, -94.58): band 25, 0.237 mi at 25.44 degrees
        idleUntil { compass.text(R.id.compass_distance_text) == "0.24" && compass.text(R.id.snrValue) == "SNR: 12" && testHere.isEnabled }
        // The arrow's rotation matches the 25.44 degree bearing within 0.01.
        assertEquals(25.44f, compass.findViewById<View>(R.id.nav_arrow).rotation, 0.01f)
        assertEquals("BAND: 41", compass.text(R.id.bandValue))
        assertEquals("RSRP: -85", compass.text(R.id.rsrpValue))
        // These labels are the app's ratings of RSRP -85 and SNR 12.
        assertEquals("Very Good", compass.text(R.id.signalStrengthTextValue))
        assertEquals("Good", compass.text(R.id.signalQualityTextValue))

        // With Wi-Fi on, Test here only shows the wifi_on dialog and starts nothing. Wi-Fi must be
        // off before the speed test opens.
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        testHere.performClick()
        // Idling lets the dialog appear before its message is read.
        shadowOf(compass.mainLooper).idle()
        assertEquals(app.getString(R.string.wifi_on), dialogMessage())
        assertNull(shadowOf(compass).nextStartedActivity)
        app.getSystemService(WifiManager::class.java).setWifiEnabled(false)
        testHere.performClick()
        assertEquals(SpeedWebViewActivity::class.java.name, shadowOf(compass).nextStartedActivity.component!!.className)
    }

    @Test
    fun whereTheServiceHasNoTowerTheCompassPointsToTheCdmaTower() {
        val controller = Robolectric.buildActivity(NetworkCompassActivity::class.java).setup()
        val compass = controller.get()
        idleUntil { compass.text(R.id.bandValue) == "BAND: 41" }
        controller.pause().stop()
        // The position changes between stop and start, so the resumed compass works from (39.25,
        // -94.85).
        deviceAt(39.25, -94.85) // more than 10 miles from every tower of the service
        controller.start().resume()
        // 0.01 degrees east at 39.25 N
        idleUntil { compass.text(R.id.compass_distance_text) == "0.54" }
        // At 39.25 N a degree of longitude is about 53.6 mi, so 0.01 degree is 0.536 mi, shown as
        // "0.54". The tower lies due east, which is a rotation of 90.
        assertEquals(90f, compass.findViewById<View>(R.id.nav_arrow).rotation, 0.5f)
    }

    @Test
    fun aPollWithoutTheCdmaCellIsRetriedAndTheNextPollShowsTheSignal() {
        val (compass, cdma) = compassWithoutTheCdmaCell()
        // Restoring the CDMA cell lets the retried poll succeed, so the LTE values appear.
        telephony.setAllCellInfo(listOf(lte(-85), cdma))
        // the retry listens for the SNR again: the stream goes on with the telephony values
        idleUntil { compass.text(R.id.rsrpValue) == "RSRP: -85" }
        assertEquals("PCI: 101", compass.text(R.id.pciValue))
        assertEquals("BAND: 41", compass.text(R.id.bandValue))
    }

    @Test
    fun afterTheRetriesRunOutTheSignalIsStillUpdated() {
        val (compass, cdma) = compassWithoutTheCdmaCell()
        // a poll a second: the first and its three retries are over well within 6 s
        val retriesOver = System.currentTimeMillis() + 6_000
        // Pumps the looper for 6 s of wall time, so every retry has run out before the cell
        // returns.
        idleUntil { System.currentTimeMillis() > retriesOver }
        // RSRP -90 differs from the earlier -85, so the change on screen shows that a later poll
        // still updates it.
        telephony.setAllCellInfo(listOf(lte(-90), cdma))
        idleUntil { compass.text(R.id.rsrpValue) == "RSRP: -90" }
    }

    @Test
    fun withoutPermissionsTheCompassExplainsAndAsksAgain() {
        // READ_PHONE_STATE is denied at start, so building the compass issues a permission
        // request.
        shadowOf(app).denyPermissions(READ_PHONE_STATE)
        deviceAt(39.1, -94.58)
        val compass = Robolectric.buildActivity(NetworkCompassActivity::class.java).setup().get()
        val request = shadowOf(compass).lastRequestedPermission
        // Answers the request with -1 (PackageManager.PERMISSION_DENIED) for the first permission
        // and 0 (PERMISSION_GRANTED) for the second, in request order.
        compass.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, 0))
        shadowOf(compass.mainLooper).idle()
        assertEquals(app.getString(R.string.permission_error_message), dialogMessage())

        // The permission is granted before the dialog's positive button is pressed, so asking
        // again finds it granted and the compass goes on to show the 0.24 mi distance.
        shadowOf(app).grantPermissions(READ_PHONE_STATE)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.positive_btn).performClick()
        idleUntil { compass.text(R.id.compass_distance_text) == "0.24" }
    }
}
