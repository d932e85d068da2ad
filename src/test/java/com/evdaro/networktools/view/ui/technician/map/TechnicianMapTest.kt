/*
 * Drives the technician map tab under Robolectric with StubServer answering its services. The
 * first test checks four things: tower and Magic Box markers load around the device, a marker
 * click fills the signal-source card, the filter dialog hides and restores the Magic Box markers,
 * and the capture button stores a location that follows a drag. The @Before setup places the
 * device and its served LTE cell before any screen starts, so the camera centres on that point and
 * readings show PCI 212. The second test opens the activity without startSession and checks that
 * the tower service's refusal maps to LOGIN_REQUIRED.
 */
package com.evdaro.networktools.view.ui.technician.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.view.View
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.data.technician.OutdoorLocationRepositoryImpl
import com.evdaro.networktools.data.technician.SignalSourceService
import com.evdaro.networktools.deviceAt
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.address.map.MarkerInfo
import com.evdaro.networktools.view.ui.address.map.MarkerInfo.MarkerType
import com.evdaro.networktools.view.ui.common.GlobalError
import com.evdaro.networktools.view.ui.common.GlobalErrorHandler
import com.evdaro.networktools.view.ui.technician.TechnicianBaseActivity
import com.evdaro.networktools.view.ui.technician.dataStore
import com.evdaro.networktools.view.ui.technician.startSession
import com.evdaro.networktools.view.ui.technician.tab
import com.evdaro.networktools.view.ui.wizard.serveCell
import com.evdaro.support.platform.SprintPlatform
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class TechnicianMapTest {

    companion object {
        /**
         * Runs once per class, before any test, so every screen's network calls in this class
         * reach StubServer.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** In Kansas City (the stand-in service has 5 towers and 2 Magic Box sites within 10 miles), on a band 41 cell. */
    @Before
    fun technicianOnSite() {
        // Granted before any screen starts, so the fragments find the permissions already held
        // when they first read location and cell info.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION)
        deviceAt(39.1, -94.58)
        // EARFCN 40620 is the value the captured-location card later reports as "Band: 41".
        serveCell(pci = 212, earfcn = 40620)
    }

    /**
     * Finds the line inside the given card; view!! throws if the fragment has no view, so call it
     * only after tab() has returned a created fragment.
     */
    private fun TechnicianMapFragment.reading(card: Int, line: Int) =
        view!!.findViewById<View>(card).findViewById<TextView>(line).text.toString()

    /**
     * Every marker on this map is expected to carry a MarkerInfo tag; any other tag makes the cast
     * throw ClassCastException.
     */
    private val Marker.type get() = (tag as MarkerInfo).markerType

    @Test
    fun theMapShowsTheTechnicianTowersAndMagicBoxesAndCapturesDragsAndReadsSpots() {
        val screen = startSession().get().tab<TechnicianMapFragment>()
        val map = screen.map.map
        val filter = screen.view!!.findViewById<View>(R.id.filter_tower_switch)
        // Seven markers are the five towers plus the two Magic Boxes. Waiting for the filter
        // switch too ensures both loads have finished before any assertion.
        idleUntil { map.markers.size == 7 && filter.visibility == View.VISIBLE }
        assertEquals(LatLng(39.1, -94.58), map.cameraPosition.target)
        assertTrue(map.isMyLocationEnabled)
        val boxes = map.markers.filter { it.type == MarkerType.MAGIC_BOX }
        assertEquals(2, boxes.size)
        assertEquals(5, map.markers.count { it.type == MarkerType.CELL_TOWER })

        // first throws NoSuchElementException if no tower with that identifier was loaded.
        map.performMarkerClick(map.markers.first { (it.tag as MarkerInfo).uniqueIdentifier == "110202" })
        // Drains the main looper so the click's card update has run before the card is read.
        shadowOf(app.mainLooper).idle()
        assertEquals("ENodeBId: 110202", screen.reading(R.id.list_item_signal_source_info, R.id.enodeb_id))
        assertEquals("PCI: 212", screen.reading(R.id.list_item_signal_source_info, R.id.tower_pci))

        // the capture and filter buttons work once the phone's cell signal is read
        val capture = screen.view!!.findViewById<View>(R.id.set_marker_fab)
        // Polls rather than asserts because the listener is attached asynchronously.
        idleUntil { capture.hasOnClickListeners() }
        filter.performClick()
        val choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // TOWER_ONLY and ALL are item indexes in the filter dialog's list.
        choice.clickOnItem(TechnicianMapFragment.TOWER_ONLY)
        // boxes holds the same Marker objects the map keeps, so their visibility reflects the
        // filter choice directly.
        assertTrue(boxes.none { it.isVisible })
        choice.clickOnItem(TechnicianMapFragment.ALL)
        assertTrue(boxes.all { it.isVisible })

        capture.performClick()
        // The captured spot is the last marker because it is added after the initial seven.
        val spot = map.markers.last()
        assertEquals(MarkerType.CAPTURED_LOCATION, spot.type)
        // A second repository over the same dataStore(), so it reads what the fragment wrote.
        val stored = OutdoorLocationRepositoryImpl(dataStore())
        idleUntil { stored.getOutdoorLocations().blockingFirst().size == 1 }

        map.performMarkerDrag(spot, LatLng(39.1005, -94.5805))
        // Compares exactly with 39.1005, so the stored latitude must be the dragged position
        // itself and not a rounded value.
        idleUntil { stored.getOutdoorLocations().blockingFirst().single().latitude == 39.1005 }

        map.performMarkerClick(spot)
        // Polls because the card is filled from the stored capture asynchronously after the click.
        idleUntil { screen.reading(R.id.list_item_captured_location_info, R.id.pci) == "PCI: 212" }
        assertEquals("Band: 41", screen.reading(R.id.list_item_captured_location_info, R.id.band))
    }

    @Test
    fun withoutASignInTokenTheTowerServiceRefusesAndTheMapSaysNoTowers() {
        // No startSession here, so the tower request goes out without a sign-in and the screen
        // shows its no-towers dialog.
        Robolectric.buildActivity(TechnicianBaseActivity::class.java).setup()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogMessage_tv)?.text == app.getString(R.string.no_towers_error_message) }

        // Calls the same service directly to get the error the screen received.
        val towers = SprintPlatform.createRetrofitService(SignalSourceService::class.java)
        val refused = towers.getSignalSourceLocations(SignalSourceService.SignalSourceUpdate("39.1", "-94.58"))
            .test().apply { awaitTerminalEvent() }.errors().single()
        assertEquals(GlobalError.LOGIN_REQUIRED, GlobalErrorHandler.handleError(refused))
    }
}
