/*
 * Robolectric tests of FindAddressActivity against StubServer. Before each test, fine location is
 * granted and the last known position is set. Each test builds the activity and waits through
 * idleUntil for the address text. It then drives the search dialog, the choose-address dialog and
 * the primary button, using helpers that reach into the activity's fragments. Results are checked
 * on views, on dialog fragments found by tag, on the next started activity, and on the saved
 * location read back through DataModule's data store.
 */
package com.evdaro.networktools.view.ui.address

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.core.location.SavedLocation
import com.evdaro.networktools.data.internal.di.DataModule
import com.evdaro.networktools.data.location.SAVED_LOCATION_KEY
import com.evdaro.networktools.deviceAt
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FindAddressTest {

    companion object {
        /**
         * The server starts once for the class, before any activity sends requests.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun deviceAtHome() {
        // Runs before every test, so each activity starts with the permission granted and a
        // position of (39.1, -94.58).
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        deviceAt(39.1, -94.58)
    }

    private fun FindAddressActivity.searchFor(text: String) {
        findViewById<Button>(R.id.secondary_button).performClick()
        // findFragmentByTag gives null if the click has not yet added the dialog, and the cast
        // then throws; the helper relies on the click adding it at once.
        val search = supportFragmentManager.findFragmentByTag("SearchDialogFragment") as SearchDialog
        search.searchAddress.setText(text)
        search.dialogLayout.findViewById<Button>(R.id.positive_btn).performClick()
    }

    private fun FindAddressActivity.markers(): List<Pair<Double, Double>> {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment).getMapAsync { map = it }
        // The map callback must run before getMapAsync returns, or map is still null and !! fails.
        return map!!.markers.map { Pair(it.position.latitude, it.position.longitude) }
    }

    @Test
    fun showsTheDeviceAddressThenSavesTheChosenSearchMatchAndOpensTheCompassInstructions() {
        val activity = Robolectric.buildActivity(FindAddressActivity::class.java).setup().get()
        val address = activity.findViewById<TextView>(R.id.address_text)
        // This waits for the address of the position set in @Before; the text puts the street and
        // the city on separate lines.
        idleUntil { address.text.toString() == "1 Main St\nKansas City, MO" }
        assertEquals(listOf(Pair(39.1, -94.58)), activity.markers())

        activity.searchFor("10 Main St")
        // Search results arrive asynchronously, so the test waits until the choose dialog is added
        // under its tag.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AddressSelectedDialog") != null }
        val choose = (activity.supportFragmentManager.findFragmentByTag("AddressSelectedDialog") as ChooseAddressDialog).dialog!!
        val options = choose.findViewById<RadioGroup>(R.id.address_options)
        assertEquals(listOf("10 Main St, Kansas City, MO", "10 Main St, Independence, MO"),
            (0 until options.childCount).map { (options.getChildAt(it) as RadioButton).text.toString() })
        // Choosing the second option, Independence, moves the single marker to (39.09, -94.41),
        // which is the value later saved.
        options.getChildAt(1).performClick()
        choose.findViewById<Button>(R.id.positive_btn).performClick()
        idleUntil { address.text.toString() == "10 Main St\nIndependence, MO" }
        assertEquals(listOf(Pair(39.09, -94.41)), activity.markers())

        val imThere = activity.findViewById<Button>(R.id.primary_button)
        assertEquals(app.getString(R.string.im_there_button), imThere.text.toString())
        imThere.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CompassInstructionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A fresh DataModule data store reads back what was persisted rather than activity state,
        // and blockingGet waits for that read.
        assertEquals(SavedLocation(39.09, -94.41), DataModule().let { it.provideDataStore(app, it.provideMoshi()) }
            .getEntity(SAVED_LOCATION_KEY, SavedLocation::class, false).blockingGet())
    }

    @Test
    fun dialogsOpenWhenTheScreenIsRecreatedCloseAndTheSearchGoesOn() {
        val controller = Robolectric.buildActivity(FindAddressActivity::class.java).setup()
        idleUntil { controller.get().findViewById<TextView>(R.id.address_text).text.isNotEmpty() }
        controller.get().findViewById<Button>(R.id.secondary_button).performClick()
        // Recreating while the search dialog is open must leave no dialog. Idling lets the new
        // activity finish its pending fragment work before the check.
        var activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("SearchDialogFragment"))

        activity.searchFor("10 Main St")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AddressSelectedDialog") != null }
        // The search started in the recreated activity still yields the choose dialog, and the
        // next recreation closes it as well.
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("AddressSelectedDialog"))
    }

    @Test
    fun aSearchedPlaceWithoutAnAddressShowsTheNoAddressDialog() {
        // the search resolves on a background thread: the error must reach the screen from there
        // (the stand-in geocoder's Nowhere Ranch has no address line)
        val activity = Robolectric.buildActivity(FindAddressActivity::class.java).setup().get()
        val address = activity.findViewById<TextView>(R.id.address_text)
        idleUntil { address.text.isNotEmpty() }

        activity.searchFor("Nowhere")
        val noAddress = app.getString(R.string.no_address_error)
        // The ?. chain keeps the condition false until a dialog that has this message view is
        // shown.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogMessage_tv)?.text?.toString() == noAddress }
        // The failed search leaves the device address in place.
        assertEquals("1 Main St\nKansas City, MO", address.text.toString())
    }
}
