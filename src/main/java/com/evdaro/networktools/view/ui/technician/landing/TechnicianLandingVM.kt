/*
 * Runs the technician landing screen: it authenticates, tells the screen whether a session can
 * start, and reports completed projects and any unfinished earlier session. Call observe first,
 * because it sets the starting flag values, registers every observer and then starts
 * authentication. If authentication succeeds, the flags flip, the earlier-session check runs, and
 * only then are completed projects forwarded. If it fails, the flags reset, an error message is
 * sent and the view closes. The remaining methods are user actions: start a session, clear saved
 * session data, or sign out.
 */
package com.evdaro.networktools.view.ui.technician.landing

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MutableLiveData
import com.evdaro.networktools.core.authentication.AuthenticationInteractor
import com.evdaro.networktools.core.error.reportAndDefault
import com.evdaro.networktools.core.error.reportAndThrowError
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.technician.TechnicianModeInteractor
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.core.technician.usecases.OutdoorLocationRepository
import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.LiveEvent
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.base.BaseVM
import com.evdaro.support.common.util.logging.Logger
import javax.inject.Inject

private const val TAG = "TechLanding"

class TechnicianLandingVM @Inject constructor(
    internal val logger: Logger,
    private val authenticationInteractor: AuthenticationInteractor,
    private val navigator: Navigator,
    projectSummaryRepository: ProjectSummaryRepository,
    private val magicBoxLocationRepository: MagicBoxLocationRepository,
    private val outdoorLocationRepository: OutdoorLocationRepository,
    private val technicianModeInteractor: TechnicianModeInteractor
) : BaseVM() {

    internal val isAuthenticating = MutableLiveData<Boolean>()
    internal val canStartSession = MutableLiveData<Boolean>()
    private val showErrorMessage = LiveEvent<String>()
    /**
     * Built when the view model is created, but LiveDataReactiveStreams only subscribes to the
     * publisher while this LiveData has an active observer, so no projects flow until the success
     * path below attaches one. Errors are passed through reportAndDefault with an empty list.
     */
    internal val completedProjects = LiveDataReactiveStreams.fromPublisher(
        projectSummaryRepository.getCompletedProjects().reportAndDefault(listOf())
    )
    private val canContinuePreviousSession = LiveCommand()

    fun observe(
        lifecycleOwner: LifecycleOwner,
        canStartSessionObserver: (Boolean) -> Unit,
        isAuthenticatingObserver: (Boolean) -> Unit,
        errorObserver: (String) -> Unit,
        completedProjectObserver: (List<ProjectSummary>) -> Unit,
        previousSessionObserver: () -> Unit
    ) {
        // These are set synchronously with value before any observer is attached, so each
        // observer's first delivery shows the "authenticating, cannot start" state.
        isAuthenticating.value = true
        canStartSession.value = false

        canStartSession.observe(lifecycleOwner, canStartSessionObserver)
        isAuthenticating.observe(lifecycleOwner, isAuthenticatingObserver)
        showErrorMessage.observe(lifecycleOwner, errorObserver)
        canContinuePreviousSession.observe(lifecycleOwner, previousSessionObserver)

        authenticationInteractor.authenticate()
            .reportAndThrowError()
            .subscribeFromVM({
                logger.d(TAG, "Authentication complete.")
                // postValue is used here instead of value, so these updates do not depend on the
                // thread the callback runs on.
                isAuthenticating.postValue(false)
                canStartSession.postValue(true)
                determinePreviousSession()

                // The projects observer is attached only after a successful authentication, so a
                // failed sign-in never subscribes to the repository.
                completedProjects.observe(lifecycleOwner) { projects ->
                    if (projects != null) {
                        // Null and empty lists are dropped, so the empty-list default from an
                        // error never reaches completedProjectObserver.
                        if (projects.isNotEmpty()) {
                            completedProjectObserver(projects)
                        }
                    }
                }
            }, {
                logger.d(TAG, "Authentication failed.")
                isAuthenticating.postValue(false)
                canStartSession.postValue(false)
                showErrorMessage.send("Failed to authenticate. Please try again later.")
                // The error is sent before the view closes, so the message is queued for
                // errorObserver first.
                closeView()
            })
    }

    internal fun determinePreviousSession() {
        // previousSessionObserver is fired only when a technician project is already started;
        // otherwise it gets nothing.
        if (technicianModeInteractor.isTechnicianProjectStarted()) {
            canContinuePreviousSession.post()
        }
    }

    fun onStartSessionClicked() {
        navigator.navigateToTechnicianSession()
    }

    /**
     * Deletes the saved locations from both repositories, then passes false to
     * setTechnicianProjectFinished.
     */
    fun clearPreviousSession() {
        magicBoxLocationRepository.deleteSavedLocations()
        outdoorLocationRepository.deleteAllLocations()
        technicianModeInteractor.setTechnicianProjectFinished(false)
    }

    fun signOut() {
        // The token is cleared before navigating home.
        authenticationInteractor.clearToken()
        navigator.navigateToHome()
    }
}
