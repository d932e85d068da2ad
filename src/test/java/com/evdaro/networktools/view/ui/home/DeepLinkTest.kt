/*
 * Checks how the home screen routes a technician deep link: open() launches HomeActivity with a
 * VIEW intent and reads the class of the activity it starts next. A link whose code equals
 * ACCESS_KEY_VALUE must lead to the technician landing and leave technician mode on. Any other
 * code, no code at all, or a code with trailing text must lead to the welcome wizard and leave the
 * mode off. The privacy policy is marked accepted before every test, so the privacy screen does
 * not hold up routing.
 */
package com.evdaro.networktools.view.ui.home

import android.content.Intent
import android.net.Uri
import com.evdaro.networktools.core.technician.ACCESS_KEY_VALUE
import com.evdaro.networktools.data.internal.di.DataModule
import com.evdaro.networktools.view.ui.technician.landing.TechnicianLandingActivity
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeActivity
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
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The mode is read from these preferences, so they must be the ones HomeActivity writes
     * through; technicianMode is built on the same instance.
     */
    private val preferences = DataModule().providePreferences(app)
    private val technicianMode = DataModule().provideTechnicianModeRepository(preferences)

    @Before
    fun privacyAccepted() = DataModule().providePrivacyRepository(preferences).privacyPolicyAccepted()

    /** Opens [link] as the system hands it to the app; the screen the app goes on to. */
    private fun open(link: String): String {
        Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // nextStartedActivity takes the intent off the queue, so each call sees only the start
        // caused by this launch; the !! fails the test when nothing was started.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun technicianLinkTurnsTechnicianModeOnAndOpensTheLanding() {
        assertEquals(TechnicianLandingActivity::class.java.name, open("com.evdaro.networktools://technician?code=$ACCESS_KEY_VALUE"))
        assertTrue(technicianMode.isTechnicianMode())
    }

    @Test
    fun wrongMissingOrMalformedCodeOpensTheWizard() {
        // Three rejected forms: an altered code, a link with no query, and the key followed by a
        // space and more text. Each link is the assertion message, so a failure names it.
        for (link in listOf("com.evdaro.networktools://technician?code=${ACCESS_KEY_VALUE + 1}", "com.evdaro.networktools://technician",
                "com.evdaro.networktools://technician?code=$ACCESS_KEY_VALUE 1")) {
            assertEquals(link, WizardWelcomeActivity::class.java.name, open(link))
        }
        // Checked after the whole loop, so none of the three links may have switched the mode on,
        // not even once.
        assertFalse(technicianMode.isTechnicianMode())
    }
}
