/*
 * Declares every destination screen and app closing as calls that take no Android types;
 * AndroidNavigator implements them with intents.
 */
package com.evdaro.networktools.view.navigation

interface Navigator {

    fun navigateToHome()

    fun navigateToWizardWelcome()

    fun navigateToTechnicianLanding()

    fun navigateToTechnicianSession()

    fun navigateToCompassInstructions()

    fun navigateToFindAddress()

    fun navigateToCompass()

    fun navigateToSpeedTest()

    fun navigateToTestedLocations()

    fun navigateToBestLocation()

    fun navigateToReconnect()

    fun navigateToFinalResults(results: Pair<Float, Float>)

    fun closeApp()
}
