/*
 * Helpers shared by the technician tests, all working on the RuntimeEnvironment application and
 * the data store the screens use. signIn launches the landing, follows the sign-in screen it
 * starts, and waits until the start button shows the start-session label and a token is stored.
 * startSession builds on signIn and launches the session screen it starts, and tab picks a
 * bottom-bar item and waits for that fragment's view. nextStarted takes each started intent off
 * the application's queue, so callers must read starts in the order they happen.
 */
package com.evdaro.networktools.view.ui.technician

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.widget.Button
import com.evdaro.networktools.R
import com.evdaro.networktools.data.authentication.InteractiveAuthenticatorImpl.ADAuthenticationActivity
import com.evdaro.networktools.data.internal.di.DataModule
import com.evdaro.networktools.idleUntil
import com.evdaro.networktools.view.ui.technician.landing.TechnicianLandingActivity
import com.evdaro.support.datastore.DataStore
import com.evdaro.support.platform.data.service.AuthenticationToken
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app's store as its DataModule wires it (same database as the screens use). */
fun dataStore(): DataStore = DataModule().run { provideDataStore(RuntimeEnvironment.getApplication(), provideMoshi()) }

/** The token the platform sends to the tower service (empty when none is stored or it expired). */
fun storedToken(): String = AuthenticationToken(dataStore()).getToken().blockingGet()

/** The next activity the app started, followed as the system would start it. */
fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Opens the technician landing and follows its sign-in: the authenticator starts its own screen
 * (the ADAL stand-in signs in there), then the SafetyNet stand-in and the token service answer.
 */
fun signIn(): TechnicianLandingActivity {
    val landing = Robolectric.buildActivity(TechnicianLandingActivity::class.java).setup().get()
    var auth: Intent? = null
    // The landing's start of the sign-in screen is polled rather than expected at once; taking it
    // off the queue keeps it out of later nextStarted calls.
    idleUntil { auth = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; auth != null }
    assertEquals(ADAuthenticationActivity::class.java.name, auth!!.component!!.className)
    // Built from the landing's own intent, so the screen gets what it was started with; without
    // that intent it closes, as TechnicianLandingTest checks.
    Robolectric.buildActivity(ADAuthenticationActivity::class.java, auth).setup()
    val start = landing.findViewById<Button>(R.id.primary_button)
    // Both conditions matter: the label shows the landing reached its signed-in state, and a
    // non-empty token shows the token service answered and the token was stored.
    idleUntil { start.text == landing.getString(R.string.start_session) && storedToken().isNotEmpty() }
    return landing
}

/** Signs in and starts a new session from the landing's start button. */
fun startSession(): ActivityController<TechnicianBaseActivity> {
    signIn().findViewById<Button>(R.id.primary_button).performClick()
    val session = nextStarted()
    assertEquals(TechnicianBaseActivity::class.java.name, session.component!!.className)
    return Robolectric.buildActivity(TechnicianBaseActivity::class.java, session).setup()
}

/** The session screen's tab [item] chosen on its bottom bar (0: the first tab it opens), once it shows. */
inline fun <reified T : Fragment> TechnicianBaseActivity.tab(item: Int = 0): T {
    // Item 0 leaves the bar as it is, so the first tab is returned; any other value is a menu item
    // id such as R.id.done, not a position.
    if (item != 0) findViewById<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = item
    var shown: T? = null
    // The safe cast keeps the wait going while another tab's fragment is still in place; it ends
    // once a fragment of type T has its view.
    idleUntil { shown = supportFragmentManager.findFragmentById(R.id.fragment_layout) as? T; shown?.view != null }
    return shown!!
}
