/*
 * Checks the welcome screen. With no saved progress it shows no dialog, and the primary button
 * opens FindAddressActivity. After the wizard is left at the compass instructions and the welcome
 * screen is opened again, a resume dialog appears: its positive button returns to
 * CompassInstructionsActivity, and its negative button deletes every tested spot.
 */
package com.evdaro.networktools.view.ui.wizard.welcome

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import com.evdaro.networktools.App
import com.evdaro.networktools.R
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.address.FindAddressActivity
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsActivity
import com.evdaro.networktools.view.ui.wizard.saveSpots
import com.evdaro.networktools.view.ui.wizard.spot
import com.evdaro.networktools.view.ui.wizard.spotStore
import com.evdaro.networktools.view.ui.wizard.storedSpots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class WizardWelcomeTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Consumes the next started activity; component!! requires an explicit intent.
     */
    private fun nextScreen() = shadowOf(app).nextStartedActivity.component!!.className

    /** The wizard left at the compass instructions (the app going to the background), then opened again. */
    private fun resumeDialog(): Dialog {
        // Pausing, saving state and stopping imitates the app going to the background at this
        // screen, which makes the welcome screen offer to resume.
        Robolectric.buildActivity(CompassInstructionsActivity::class.java).setup().pause().saveInstanceState(Bundle()).stop()
        Robolectric.buildActivity(WizardWelcomeActivity::class.java).setup()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun letsBeginOpensFindAddress() {
        val welcome = Robolectric.buildActivity(WizardWelcomeActivity::class.java).setup().get()
        // Null means this test's welcome screen opened no dialog.
        assertNull(ShadowDialog.getLatestDialog())
        welcome.findViewById<Button>(R.id.primary_button).performClick()
        assertEquals(FindAddressActivity::class.java.name, nextScreen())
    }

    @Test
    fun resumeReturnsToTheScreenLeft() {
        resumeDialog().findViewById<Button>(R.id.positive_btn).performClick()
        assertEquals(CompassInstructionsActivity::class.java.name, nextScreen())
    }

    /** Also the app start: the manifest's App, its component's view model and the real tested-spots store. */
    @Test
    fun startingFreshDeletesTheTestedSpots() {
        // Confirms the manifest's application class is in use, so the real component and store are
        // tested.
        assertTrue(app is App)
        saveSpots(spot("Kitchen", band = 25, snr = 20, download = 9000), spot("Attic", band = 41, snr = 3, download = 2000))
        // Attic ranks best despite lower SNR and download, because band 41 outranks band 25 as it
        // does in the measurements list.
        assertEquals("Attic", spotStore().getBestLocation().blockingFirst().name)
        resumeDialog().findViewById<Button>(R.id.negative_btn).performClick()
        // Deletion completes asynchronously, so the test polls until the store is empty.
        idleUntil { storedSpots().isEmpty() }
    }
}
