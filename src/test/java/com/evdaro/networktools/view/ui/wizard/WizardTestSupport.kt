/*
 * Shared fixtures for the wizard and technician tests. They build speed-test results from the JSON
 * the page posts, wrap them into tested spots, and save and read spots through the app's own
 * DataModule wiring. Other helpers set the phone's served cell in the TelephonyManager shadow and
 * collect the texts visible under a view. Spots saved here appear on screens because spotStore()
 * opens the same database the app uses.
 */
package com.evdaro.networktools.view.ui.wizard

import android.content.Context
import android.telephony.CellIdentityCdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellSignalStrengthCdma
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.network.entities.CellTower
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.core.speedtest.entities.SpeedTestResults
import com.evdaro.networktools.data.internal.di.DataModule
import com.squareup.moshi.Moshi
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder

/** The JSON the speed-test page hands to Android.postMessage (SpeedTestResults, Kbps). */
fun speedTestJson(testId: String, download: Int, upload: Int) =
    """{"config":{"testId":"$testId","serverId":"127.0.0.1:80","testMethod":"HTTP","host":"speedtest-host.example",""" +
    """"port":"80","serverVersion":"1"},"device":{"platform":"Android"},"start":{"timestamp":"1700000000000"},""" +
    """"end":{"timestamp":"1700000030000"},"download":$download,"upload":$upload,"units":"Kbps",""" +
    """"latency":{"minimum":12,"jitter":1.5}}"""

/**
 * Parses the JSON with a plain Moshi adapter; the !! throws if fromJson returns null.
 */
fun results(testId: String, download: Int, upload: Int): SpeedTestResults =
    Moshi.Builder().build().adapter(SpeedTestResults::class.java).fromJson(speedTestJson(testId, download, upload))!!

/**
 * The test ID is the spot's name. Only name, band, SNR, download and upload vary; every other
 * signal value is the same for all spots, so tests tell spots apart only by these.
 */
fun spot(name: String, band: Int, snr: Int, download: Int, upload: Int = 1000) =
    MagicBoxLocation(name, "$name spot", results(name, download, upload), null,
        CellSignal(-95, snr, 100, CellTower(0.0, 0.0), band))

/** The tested spots store as the app wires it (its own DataModule, same database). */
fun spotStore(): MagicBoxLocationRepository = DataModule().run {
    // Builds a fresh DataModule and repository on each call; they share state only through the
    // database under the application.
    provideMagicBoxLocationRepository(provideDataStore(RuntimeEnvironment.getApplication(), provideMoshi()))
}

/**
 * Each save completes before the next starts, so spots are stored in argument order.
 */
fun saveSpots(vararg spots: MagicBoxLocation) = spots.forEach { spotStore().saveMagicBoxLocation(it).blockingAwait() }

/**
 * blockingFirst returns the first emission, the stored list at the time of the call.
 */
fun storedSpots(): List<MagicBoxLocation> = spotStore().getMagicBoxLocations().blockingFirst()

/** The phone's serving LTE cell (with the CDMA entry the cell signal reads the tower from). */
fun serveCell(pci: Int, earfcn: Int = 40000) {
    // The registered LTE entry supplies the PCI and EARFCN that screens report.
    val lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setPci(pci).setEarfcn(earfcn).build()).build()
    // CellIdentityCdma takes longitude before latitude, both in quarter seconds of arc; the entry
    // is unregistered with CONNECTION_NONE.
    val cdma = CellInfoCdma(CellInfo.CONNECTION_NONE, false, 0L,
        CellIdentityCdma(1, 2, 3, -94.58.toQuarterSeconds(), 39.1.toQuarterSeconds(), null, null), CellSignalStrengthCdma())
    val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Replaces the shadow's whole cell list with these two entries.
    shadowOf(telephony).setAllCellInfo(listOf(lte, cdma))
}

/**
 * Degrees times 3600 seconds times 4 quarters, truncated toward zero by toInt; 39.1 becomes
 * 563040.
 */
private fun Double.toQuarterSeconds() = (this * 3600 * 4).toInt()

/** The texts a user sees under [view]. */
fun texts(view: View): List<String> = when {
    // isShown is false if the view or any ancestor is not visible or not attached, so hidden
    // subtrees add nothing. Texts come depth-first in child order.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
