/*
 * Implements Navigator by launching one activity per destination through a shared start helper.
 * That helper builds the Intent, adds extras and flags, and launches from the foreground activity
 * when BaseApp has one. Home and technician landing clear the task so Back cannot return to
 * earlier screens.
 */
package com.evdaro.networktools.view.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.view.ui.address.FindAddressActivity
import com.evdaro.networktools.view.ui.compass.NetworkCompassActivity
import com.evdaro.networktools.view.ui.home.HomeActivity
import com.evdaro.networktools.view.ui.networkconnection.ReconnectActivity
import com.evdaro.networktools.view.ui.speedtest.DisplayTestedLocationsActivity
import com.evdaro.networktools.view.ui.speedtest.SpeedWebViewActivity
import com.evdaro.networktools.view.ui.technician.TechnicianBaseActivity
import com.evdaro.networktools.view.ui.technician.landing.TechnicianLandingActivity
import com.evdaro.networktools.view.ui.wizard.bestspot.BestInstallLocationActivity
import com.evdaro.networktools.view.ui.wizard.compassinstructions.CompassInstructionsActivity
import com.evdaro.networktools.view.ui.wizard.results.FinalSpeedResultsActivity
import com.evdaro.networktools.view.ui.wizard.welcome.WizardWelcomeActivity

class AndroidNavigator(private val context: Context) : Navigator {

    override fun navigateToHome() {
        // CLEAR_TASK only takes effect together with NEW_TASK, hence both flags.
        start(HomeActivity::class.java, flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun navigateToWizardWelcome() {
        start(WizardWelcomeActivity::class.java)
    }

    override fun navigateToTechnicianLanding() {
        start(TechnicianLandingActivity::class.java, flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun navigateToTechnicianSession() {
        start(TechnicianBaseActivity::class.java)
    }

    override fun navigateToCompassInstructions() {
        start(CompassInstructionsActivity::class.java)
    }

    override fun navigateToFindAddress() {
        start(FindAddressActivity::class.java)
    }

    override fun navigateToCompass() {
        start(NetworkCompassActivity::class.java)
    }

    override fun navigateToSpeedTest() {
        start(SpeedWebViewActivity::class.java)
    }

    override fun navigateToTestedLocations() {
        start(DisplayTestedLocationsActivity::class.java)
    }

    override fun navigateToBestLocation() {
        start(BestInstallLocationActivity::class.java)
    }

    override fun navigateToReconnect() {
        start(ReconnectActivity::class.java)
    }

    /**
     * Each Float is sent as its string form, e.g. Pair(12.5f, 3.0f) puts "12.5" under
     * speedImprovement and "3.0" under uploadImprovement.
     */
    override fun navigateToFinalResults(results: Pair<Float, Float>) {
        val bundle = Bundle()
        bundle.putString("speedImprovement", results.first.toString())
        bundle.putString("uploadImprovement", results.second.toString())
        start(FinalSpeedResultsActivity::class.java, bundle)
    }

    override fun closeApp() {
        // Finishes the current activity and those below it with the same affinity; with no current
        // activity nothing happens.
        BaseApp.currentActivity?.finishAffinity()
    }

    private fun start(activityToStart: Class<out Activity>, extras: Bundle? = null, flags: Int = 0) {
        // The Intent names its target using the stored context; flags default to 0, which adds
        // nothing.
        val intent = Intent(context, activityToStart).addFlags(flags)
        extras?.apply { intent.putExtras(this) }
        // Prefers the activity currently tracked by BaseApp, falling back to the constructor
        // context.
        val context = BaseApp.currentActivity ?: context
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
