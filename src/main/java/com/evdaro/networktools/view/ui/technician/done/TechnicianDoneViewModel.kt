/*
 * Backs the technician's finish screen: a reactive stream of magic box locations becomes LiveData,
 * a project status is derived from it, and the user picks one representative location for a post
 * speed test. Locations reach updateSummary only through the observer registered in observe. Once
 * the representative location has after-test results, it marks the project finished, fills in and
 * saves the current ProjectSummary, then reloads the latest completed project and posts
 * PROJECT_SAVED. initProjectSummary must run first, since a null summary skips the save. Image
 * bytes can also be written to storage, with success or failure reported through LiveData.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.LiveDataReactiveStreams
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.databinding.BaseObservable

import com.evdaro.networktools.core.calculation.SpeedImprovementCalculator
import com.evdaro.networktools.core.network.MagicBoxLocationRepository
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.core.network.usecases.WifiInteractor
import com.evdaro.networktools.core.technician.TechnicianModeInteractor
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository
import com.evdaro.networktools.core.util.ExternalStorageInteractor
import com.evdaro.networktools.utils.Constants
import com.evdaro.networktools.utils.LiveCommand
import com.evdaro.networktools.utils.observe
import com.evdaro.networktools.view.navigation.Navigator
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneViewModel.ProjectStatus.*
import com.evdaro.networktools.view.ui.wizard.WizardViewModelCoordinator

import java.io.File
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class TechnicianDoneViewModel
@Inject constructor(
        magicBoxLocationRepository: MagicBoxLocationRepository,
        private val projectSummaryRepository: ProjectSummaryRepository,
        private val wizardViewModelCoordinator: WizardViewModelCoordinator,
        private val externalStorageInteractor: ExternalStorageInteractor,
        private val technicianModeInteractor: TechnicianModeInteractor,
        private val navigator: Navigator,
        private val wifiInteractor: WifiInteractor
) : BaseObservable() {

    // Index into magicBoxLocations set by startPostSpeedTest and read by updateSummary, so it must
    // stay within the list's bounds; it stays 0 when there is a single location.
    private var representativeLocationPosition = 0

    val magicBoxLocations: LiveData<List<MagicBoxLocation>>

    private val showMagicBoxLocationNames = MutableLiveData<List<String>>()

    var currentProjectSummary = MutableLiveData<ProjectSummary>()

    // Set by determineProjectStatus through the mediator source, directly after a save, and by
    // initializeView.
    private val projectStatus = MediatorLiveData<ProjectStatus>()
    private val writtenFile = MutableLiveData<File>()
    private val fileSavedError = LiveCommand()
    private val alreadyFinishedProject = MutableLiveData<ProjectSummary>()

    init {
        magicBoxLocations = LiveDataReactiveStreams.fromPublisher(magicBoxLocationRepository.getMagicBoxLocations())
        // MediatorLiveData only follows its sources while it has an active observer, so statuses
        // derive from locations only after observe has registered one.
        projectStatus.addSource(magicBoxLocations, { determineProjectStatus(it) })
    }

    fun observe(
            lifecycleOwner: LifecycleOwner,
            magicBoxLocationsObserver: (List<MagicBoxLocation>) -> Unit,
            showMagicBoxLocationRestestOptionsObserver: (List<String>) -> Unit,
            showProjectSummaryObserver: (ProjectSummary) -> Unit,
            onFileWrittenObserver: (File) -> Unit,
            projectStatusUpdatedObserver: (ProjectStatus) -> Unit,
            fileSaveErrorObserver: () -> Unit) {

        // Each emission goes to the caller first and then to updateSummary, which may save the
        // project; both assume a non-null list.
        magicBoxLocations.observe(lifecycleOwner, Observer {
            magicBoxLocationsObserver.invoke(it!!)
            updateSummary(it!!)
        })

        showMagicBoxLocationNames.observe(lifecycleOwner, showMagicBoxLocationRestestOptionsObserver)
        writtenFile.observe(lifecycleOwner, onFileWrittenObserver)
        fileSavedError.observe(lifecycleOwner, fileSaveErrorObserver)
        projectStatus.observe(lifecycleOwner, projectStatusUpdatedObserver)
        alreadyFinishedProject.observe(lifecycleOwner, showProjectSummaryObserver)
    }

    // Once the chosen representative location has its after-test results, the project is finished and saved
    private fun updateSummary(updatedLocations: List<MagicBoxLocation>) {
        // With three locations and position 2, only the third location's afterSpeedTestResults
        // decides whether the project is finished.
        if (updatedLocations.isNotEmpty() &&
                updatedLocations[representativeLocationPosition].afterSpeedTestResults != null) {
            technicianModeInteractor.setTechnicianProjectFinished(true)

            val updatedTestedLocations = magicBoxLocations.value!!
            // The finished flag above is set even if this is skipped; once the save callback posts
            // PROJECT_SAVED, later emissions do not save again.
            if(currentProjectSummary.value != null && projectStatus.value != PROJECT_SAVED) {
                val updatedSummary = nameAllProjectSummaryFields(updatedTestedLocations)
                projectSummaryRepository.saveProject(updatedSummary)
                        .subscribe({
                            requestLatestProject()
                            // postValue is used because the save callback may not run on the main
                            // thread.
                            projectStatus.postValue(PROJECT_SAVED)
                        })
            }
        }
    }

    fun isReadyForSpeedtest(): Boolean {
        return !wifiInteractor.wifiEnabled
    }

    // A null list does nothing, and one location starts the post test at index 0. Several
    // locations, or an empty list, post names instead, and the picked index returns through
    // startPostSpeedTest.
    fun onFinishClicked() {
        if (magicBoxLocations.value != null) {
            if (magicBoxLocations.value!!.size == 1) {
                startPostSpeedTest(0)
            } else {
                val locationsAsStrings =
                        magicBoxLocations.value!!.toMutableList()
                                .map { getLocationName(it) }
                showMagicBoxLocationNames.setValue(locationsAsStrings)
            }
        }
    }

    fun startPostSpeedTest(position: Int) {
        representativeLocationPosition = position
        wizardViewModelCoordinator.startPostSpeedTest(magicBoxLocations.value!!.get(position))
    }

    // A location named Kitchen with description Upstairs becomes "Kitchen: Upstairs"; an empty
    // description gives just "Kitchen".
    private fun getLocationName(location: MagicBoxLocation): String {
        return if (location.description == "") {
            location.name
        } else {
            location.name + ": " + location.description
        }
    }

    // The stored finished flag wins over the list contents; otherwise any non-empty list means
    // tested but unsaved, and null or empty means nothing tested.
    private fun determineProjectStatus(locations: List<MagicBoxLocation>?) {
        val isTechnicianModeFinished = technicianModeInteractor.isTechnicianProjectFinished()
        if(isTechnicianModeFinished) {
            projectStatus.value = PROJECT_SAVED
        } else if(!isTechnicianModeFinished) {
            if(locations != null && locations.isNotEmpty()) {
                projectStatus.value = TESTED_LOCATIONS_BUT_NOT_SAVED
            } else {
                projectStatus.value = NO_LOCATIONS_TESTED
            }
        }
    }

    // Mutates the ProjectSummary held in currentProjectSummary in place and returns that same
    // object, filled with the download and upload changes computed over all locations.
    private fun nameAllProjectSummaryFields(locations: List<MagicBoxLocation>) : ProjectSummary {
        val improvements = SpeedImprovementCalculator.determineImprovements(locations)
        val modifiedProjectSummary: ProjectSummary = currentProjectSummary.value!!
        if (modifiedProjectSummary.name == "") {
            modifiedProjectSummary.name = getDefaultProjectName()
        }
        modifiedProjectSummary.time = Date().toString()
        modifiedProjectSummary.locationsTested = locations.size
        modifiedProjectSummary.downloadSpeedChange = improvements.first!!
        modifiedProjectSummary.uploadSpeedChange = improvements.second!!
        modifiedProjectSummary.testedLocations = locations
        return modifiedProjectSummary
    }

    // A MONTH value of 2 is printed as 3, so the name reads month/day/year followed by "Project".
    private fun getDefaultProjectName() : String {
        val date = Calendar.getInstance()
        date.time = Date()
        // Calendar.MONTH is zero-based
        return "${date.get(Calendar.MONTH) + 1}/${date.get(Calendar.DAY_OF_MONTH)}/${date.get(Calendar.YEAR)} Project"
    }

    // Success posts the returned file to writtenFile, reaching onFileWrittenObserver; any error
    // fires fileSavedError instead.
    fun writeFile(writableFile: File, bytes: ByteArray) {
        externalStorageInteractor.writeToFile(
                Constants.MAGIC_BOX_IMAGE_FILE, writableFile, bytes)
                .subscribe({ file: File? -> onFileWritten(file!!) }, { fileSavedError.post() })
    }

    private fun onFileWritten(file: File) {
        writtenFile.postValue(file)
    }

    // Only queries once the project is marked finished; the first completed project reaches
    // showProjectSummaryObserver, and an empty list posts nothing.
    fun requestLatestProject() {
        if(technicianModeInteractor.isTechnicianProjectFinished()) {
            projectSummaryRepository.getCompletedProjects()
                    .subscribe { projects -> if (projects.isNotEmpty()) alreadyFinishedProject.postValue(projects.get(0)) }
        }
    }

    fun initProjectSummary() {
        currentProjectSummary.value = ProjectSummary()
    }

    fun returnToHomeScreen() {
        navigator.navigateToTechnicianLanding()
    }

    // Sets a default only when no source has set a status yet, so a status from
    // determineProjectStatus is not overwritten.
    fun initializeView() {
        if(projectStatus.value == null) {
            projectStatus.value = NO_LOCATIONS_TESTED
        }
    }

    // Values delivered to projectStatusUpdatedObserver.
    enum class ProjectStatus { NO_LOCATIONS_TESTED, TESTED_LOCATIONS_BUT_NOT_SAVED, PROJECT_SAVED }
}
