/*
 * Drives the first launch from the launcher. HomeActivity asks for the privacy policy by starting
 * PrivacyActivity for a result, and the test plays that round trip by hand: it builds the screen
 * from the request, reads its result code and feeds it back to home with receiveResult. Accepting
 * must mark the policy accepted and open the welcome wizard; the data-sharing box decides the
 * opt-in state, and the answer is logged under the Answers tag. Backing out must cancel, finish
 * home and start nothing. newLorraraInteractor runs before each test, and home launches only when
 * a test first touches it.
 */
package com.evdaro.networktools.view.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.R
import com.evdaro.networktools.carrierNetworkUp
import com.evdaro.networktools.data.internal.di.DataModule
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.newLorraraInteractor
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.view.ui.home.privacy.PrivacyActivity
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read after each flow to check what the screens stored; nothing here marks the policy
     * accepted beforehand, so the launcher must ask for it.
     */
    private val privacy = DataModule().run { providePrivacyRepository(providePreferences(app)) }

    @Before
    fun newProcess() = newLorraraInteractor()

    private val home by lazy {
        // The first access comes from privacyScreen, after the @Before step has run.
        Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
    }

    /** The launcher asks for the privacy policy first; the screen it opens for that. */
    private fun privacyScreen(): Pair<Intent, PrivacyActivity> {
        // nextStartedActivityForResult takes the request off the queue, so privacyScreen works
        // once per test; a second call would find no request.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(PrivacyActivity::class.java.name, request.component!!.className)
        val screen = Robolectric.buildActivity(PrivacyActivity::class.java, request).setup().get()
        // the policy's link holds the encoded policy address
        assertTrue(shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadData.data
            .contains("<a href=\"https%3A%2F%2Fpolicy-host.example%2Fcontent%2Flegal%2Fapp-privacy-policy.html\">"))
        // Drops any other queued starts, so later nextStartedActivity checks see only what
        // accepting or declining causes.
        shadowOf(app).clearNextStartedActivities()
        return request to screen
    }

    /** Accepts the policy (ticking the data-sharing box if [share]); checks the route to the wizard. */
    private fun accept(share: Boolean) {
        val (request, screen) = privacyScreen()
        // A single click toggles the checkbox; the no-share test relies on the box starting
        // unticked.
        if (share) screen.findViewById<View>(R.id.share_network_checkbox).performClick()
        val buttons = ArrayList<View>()
        // The accept button is found by its label rather than by an id; single() fails if no view,
        // or more than one, carries that text.
        screen.window.decorView.findViewsWithText(buttons, screen.getString(R.string.accept_button), View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Robolectric does not deliver the result on its own, so it is handed back to home with
        // the same request intent home sent.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(WizardWelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(privacy.isPrivacyPolicyAccepted())
    }

    /**
     * Matches a log line that begins with the reporting event name and contains the privacy-screen
     * parameter, '=', and the given answer.
     */
    private fun reported(answer: String) = ShadowLog.getLogsForTag("Answers").any {
        it.msg.startsWith(Constants.EVENT_NAME_REPORTING) && it.msg.contains("${Constants.EVENT_PARAM_PRIVACY_SCREEN}=$answer")
    }

    @Test
    fun acceptingWithDataSharingOptsInAndOpensTheWizard() {
        accept(share = true)
        val lorrara = BaseApp.component(app).getLorrara()
        // The opt-in is polled rather than read once, since it need not be set yet when the wizard
        // starts.
        idleUntil { lorrara.isUserOptedIn().blockingGet() }
        assertTrue(reported(Constants.EVENT_PARAM_VALUE_YES))
    }

    @Test
    fun acceptingWithoutDataSharingStaysOptedOut() {
        accept(share = false)
        assertTrue(reported(Constants.EVENT_PARAM_VALUE_NO))
        assertFalse(BaseApp.component(app).getLorrara().isUserOptedIn().blockingGet())
    }

    @Test
    fun backDeclinesThePolicyAndClosesTheApp() {
        val (request, screen) = privacyScreen()
        screen.onBackPressed()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null)
        // A cancelled policy result must make home finish; with no activity queued after it, the
        // app closes.
        idleUntil { home.isFinishing }
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(privacy.isPrivacyPolicyAccepted())
    }

    /** A Lorrara-eligible subscriber is asked for fine location only while it is not granted. */
    @Test
    fun eligibleSubscriberIsAskedForLocationOnlyWhenMissing() {
        val (_, asking) = privacyScreen()
        // Waits, once the carrier network is up, until the screen has requested a permission; that
        // request must hold fine location alone.
        carrierNetworkUp(app) { shadowOf(asking).lastRequestedPermission != null }
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(asking).lastRequestedPermission.requestedPermissions)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A second PrivacyActivity, built without home's request after the permission is granted;
        // it must not ask again.
        val granted = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        assertTrue(BaseApp.component(app).getLorrara().isSubscriberLorraraEligible().blockingGet())
        // Gives background work a short real-time pause and then idles with a condition that is
        // already true, so a late permission request would be recorded before the null check.
        Thread.sleep(200)
        idleUntil { true }
        assertNull(shadowOf(granted).lastRequestedPermission)
    }
}
