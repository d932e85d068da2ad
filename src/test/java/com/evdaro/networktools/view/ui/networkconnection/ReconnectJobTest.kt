/*
 * Walks the reconnect screen through its airplane-mode routine and changes the served cell between
 * steps. airplaneMode writes the global setting and sends the change broadcast, which is what the
 * screen's listener reacts to. Each step is checked through the screen's texts and whether the
 * continue button is enabled. After on-then-off, a cell with PCI 101 raises a no-connection
 * dialog, while PCI 490 shows the box label and lets continue open the retest. Stopping the
 * activity must unregister the listener.
 */
package com.evdaro.networktools.view.ui.networkconnection

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.wizard.retestlocation.RetestLocationActivity
import com.evdaro.networktools.view.ui.wizard.serveCell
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
class ReconnectJobTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun airplaneMode(on: Boolean) {
        // The setting and the broadcast's state extra are both set, so a receiver that reads
        // either one sees the same value.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, if (on) 1 else 0)
        app.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on))
    }

    @Test
    fun airplaneModeStepsThenTheMagicBoxIsFoundAndTheRetestOpens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        serveCell(pci = 100)
        val controller = Robolectric.buildActivity(ReconnectActivity::class.java).setup()
        val reconnect = controller.get()
        val screen = { texts(reconnect.window.decorView) }
        val continueButton = reconnect.findViewById<Button>(R.id.primary_button)
        // The screen starts on the first header and shows the served cell as a tower with PCI 100;
        // continue stays disabled until the routine is done.
        idleUntil { screen().containsAll(listOf("Cell Tower", "100", reconnect.getString(R.string.airplane_mode_header_1))) }
        assertFalse(continueButton.isEnabled)

        // The second row of the list, picked by position rather than id, must open the system
        // airplane-mode settings.
        reconnect.findViewById<RecyclerView>(R.id.dataContainer).getChildAt(1).performClick()
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(reconnect).nextStartedActivity.action)

        airplaneMode(true)
        idleUntil { screen().contains(reconnect.getString(R.string.airplane_mode_header_2)) }
        airplaneMode(false)
        idleUntil { screen().contains(reconnect.getString(R.string.airplane_mode_header_3)) }
        assertTrue(continueButton.isEnabled)

        // A cell other than the box after the routine leads to a no-connection dialog, which is
        // dismissed before the next cell is served.
        serveCell(pci = 101)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(reconnect.getString(R.string.no_magic_box_connection)))
        dialog.dismiss()

        serveCell(pci = 490)
        idleUntil { screen().containsAll(listOf("Magic Box", "490")) }
        continueButton.performClick()
        assertEquals(RetestLocationActivity::class.java.name, shadowOf(reconnect).nextStartedActivity.component!!.className)

        // left, the screen stops listening to airplane mode
        controller.pause().stop()
        // Matched by the receiver class's simple name, since the test has no reference to the
        // listener instance.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.simpleName == "ReactiveSettingsStateListener" })
    }
}
