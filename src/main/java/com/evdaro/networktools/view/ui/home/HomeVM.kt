/*
 * Decides where the user goes when the home screen opens. An unaccepted privacy policy comes
 * first, then a deep link, and then either the technician landing or the wizard welcome.
 * onViewOpened must run first, because it registers the privacy observer and stores the uri.
 * onPrivacyInteracted later reads that uri to resume the same routing once the user answers the
 * prompt.
 */
package com.evdaro.networktools.view.ui.home

import android.arch.lifecycle.LifecycleOwner

import com.evdaro.networktools.core.privacy.PrivacyInteractor
import com.evdaro.networktools.core.technician.DeepLinkInteractor
import com.evdaro.networktools.core.technician.TechnicianModeInteractor
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.support.common.util.logging.Logger

import javax.inject.Inject

private const val TAG = "HomeVM"

class HomeVM @Inject constructor(
    private val logger: Logger,
    private val navigator: Navigator,
    private val privacyInteractor: PrivacyInteractor,
    private val deepLinkInteractor: DeepLinkInteractor,
    private val technicianModeInteractor: TechnicianModeInteractor
) : BaseVM() {

    private val showPrivacyPolicy = LiveCommand()
    /**
     * Kept so that a deep link arriving before the policy is accepted can still be handled after
     * acceptance.
     */
    private var uri: String? = null

    fun onViewOpened(
        lifecycleOwner: LifecycleOwner,
        showPrivacyPolicyObserver: () -> Unit,
        uri: String?
    ) {
        showPrivacyPolicy.observe(lifecycleOwner, showPrivacyPolicyObserver)
        this.uri = uri

        val privacyPolicyAccepted = privacyInteractor.isPrivacyPolicyAccepted
        val technicianMode = technicianModeInteractor.isTechnicianMode()
        // The order of these branches decides the route. For example, with a non-null uri and the
        // policy not yet accepted, only the prompt is sent, and the link waits for
        // onPrivacyInteracted.
        when {
            !privacyPolicyAccepted -> {
                showPrivacyPolicy.send()
            }
            uri != null -> {
                onDeepLinkReceived(uri)
            }
            else -> {
                routeToNextScreen(technicianMode)
            }
        }
    }

    private fun routeToNextScreen(techMode: Boolean) {
        when {
            techMode -> navigator.navigateToTechnicianLanding()
            else -> navigator.navigateToWizardWelcome()
        }
    }

    private fun onDeepLinkReceived(uri: String) {
        logger.d(TAG, "Received deep link: $uri")
        when {
            deepLinkInteractor.isTechModeDeepLink(uri) -> onEnableTechnicianMode()
            else -> {
                // Any link the interactor does not recognise goes to the wizard, even when
                // technician mode is already on.
                logger.w(TAG, "Unknown deeplink: $uri. Defaulting to wizard.")
                navigator.navigateToWizardWelcome()
            }
        }
    }

    fun onPrivacyInteracted(accepted: Boolean) {
        when {
            // The !! is needed because uri is a mutable property, so the null check does not
            // smart-cast it.
            accepted && this.uri != null -> onDeepLinkReceived(this.uri!!)
            accepted -> routeToNextScreen(technicianModeInteractor.isTechnicianMode())
            else -> closeView()
        }
    }

    private fun onEnableTechnicianMode() {
        logger.w(TAG, "Enabling technician mode...")
        technicianModeInteractor.setTechnicianMode()
        // Routes on the mode re-read from the interactor rather than assuming the set call took
        // effect.
        routeToNextScreen(technicianModeInteractor.isTechnicianMode())
    }
}
