/*
 * Covers the technician landing from sign-in to sign-out, using the helpers in
 * TechnicianTestSupport and repositories built on the same data store. A signed-in landing lists
 * completed projects, and starting a new session empties the stored spots and outdoor locations. A
 * landing opened while a session is running offers to continue it and keeps its spots. Signing out
 * returns home with a cleared task, and the next landing asks for sign-in again. The sign-in
 * screen closes when it is opened without its start intent, and the stored token's time must match
 * its expiry.
 */
package com.evdaro.networktools.view.ui.technician.landing

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.CellSignal
import com.evdaro.networktools.core.technician.entities.OutdoorLocation
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.data.authentication.InteractiveAuthenticatorImpl.ADAuthenticationActivity
import com.evdaro.networktools.data.technician.OutdoorLocationRepositoryImpl
import com.evdaro.networktools.data.technician.ProjectSummaryRepositoryImpl
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.home.HomeActivity
import com.evdaro.networktools.view.ui.technician.TechnicianBaseActivity
import com.evdaro.networktools.view.ui.technician.dataStore
import com.evdaro.networktools.view.ui.technician.nextStarted
import com.evdaro.networktools.view.ui.technician.signIn
import com.evdaro.networktools.view.ui.wizard.saveSpots
import com.evdaro.networktools.view.ui.wizard.spot
import com.evdaro.networktools.view.ui.wizard.storedSpots
import com.evdaro.networktools.view.ui.wizard.texts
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
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class TechnicianLandingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so the test can seed an outdoor location and later read the list back after
     * a new session clears it.
     */
    private val outdoor = OutdoorLocationRepositoryImpl(dataStore())

    @Test
    fun signedInTheLandingListsCompletedProjectsAndStartsANewSessionClearingStoredSpots() {
        // Seeds each store the landing touches: a completed project that must stay listed, and one
        // spot and one outdoor location that a new session must clear.
        ProjectSummaryRepositoryImpl(dataStore()).saveProject(ProjectSummary(name = "Smith house", comments = "Box upstairs")).blockingAwait()
        saveSpots(spot("Kitchen", 41, 20, 50000))
        outdoor.saveLocation(OutdoorLocation(0, CellSignal.default(), 39.1, -94.58)).blockingAwait()

        val landing = signIn()
        // Once sign-in is done, the authenticating overlay must be gone before the list is read.
        assertEquals(View.GONE, landing.findViewById<View>(R.id.authenticating_overlay).visibility)
        val projects = landing.findViewById<RecyclerView>(R.id.container_rv)
        idleUntil { texts(projects).contains("Smith house") }
        assertTrue(texts(projects).contains("Box upstairs"))
        assertEquals("Completed projects", landing.findViewById<android.widget.TextView>(R.id.technician_mode_header).text)

        landing.findViewById<Button>(R.id.primary_button).performClick()
        assertEquals(TechnicianBaseActivity::class.java.name, nextStarted().component!!.className)
        // Clearing is polled, since the stores may be emptied after the start intent is sent; the
        // project list is not part of this check.
        idleUntil { storedSpots().isEmpty() && outdoor.getOutdoorLocations().blockingFirst().isEmpty() }
    }

    @Test
    fun aStartedSessionIsContinuedWithItsSpotsAndSigningOutGoesHomeSignedOut() {
        signIn().findViewById<Button>(R.id.primary_button).performClick()
        // Takes the session start off the queue, so the later peek sees only what the new landing
        // starts.
        nextStarted()
        saveSpots(spot("Kitchen", 41, 20, 50000))

        // the stored user signs in again without the sign-in screen; the started session may go on
        val landing = Robolectric.buildActivity(TechnicianLandingActivity::class.java).setup().get()
        val resume = landing.findViewById<Button>(R.id.secondary_button)
        idleUntil { resume.isShown }
        assertEquals(app.getString(R.string.continue_session), resume.text)
        // No sign-in screen is started, because the stored user is signed in already.
        assertNull(shadowOf(app).peekNextStartedActivity())
        resume.performClick()
        assertEquals(TechnicianBaseActivity::class.java.name, nextStarted().component!!.className)
        // Continuing keeps the spots saved during the session, whereas a new start clears them.
        assertEquals(listOf("Kitchen"), storedSpots().map { it.name })

        // Signing out is a menu action; it must start HomeActivity with a cleared task.
        shadowOf(landing).clickMenuItem(R.id.action_sign_out)
        val home = nextStarted()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // signed out: the next landing asks for sign-in again
        Robolectric.buildActivity(TechnicianLandingActivity::class.java).setup()
        // Peeks rather than takes, and compares the class by name, so the wait ends once the
        // landing starts the sign-in screen again.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ADAuthenticationActivity::class.java.name }
    }

    @Test
    fun theSignInScreenOpenedWithoutItsStartCodeCloses() {
        // Built without an intent, the sign-in screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ADAuthenticationActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun theSignInTokenIsKeptUntilItExpires() {
        signIn()
        // the stand-in token service issues tokens for an hour (expiresAt = now + 3600 s)
        val expiresAt = System.currentTimeMillis() + 3_600_000
        // Read straight from the datastore_db SQLite file, where the token row's entityTime holds
        // the time until which the token is kept.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("datastore_db").path, null, SQLiteDatabase.OPEN_READONLY)
        val keptUntil = db.rawQuery("SELECT entityTime FROM entities WHERE entityName = ?", arrayOf("magicbox_token"))
            .use { it.moveToFirst(); it.getLong(0) }
        db.close()
        // Compared as doubles with a delta of 60_000 ms, so up to one minute between the service's
        // clock reading and this one still passes.
        assertEquals(expiresAt.toDouble(), keptUntil.toDouble(), 60_000.0)
    }
}
