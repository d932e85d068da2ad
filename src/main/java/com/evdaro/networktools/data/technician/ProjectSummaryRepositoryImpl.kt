/*
 * Keeps up to ten completed project summaries in the DataStore under one key, with the newest
 * first. Reads load the stored array and report load errors to Crashlytics; doOnError still passes
 * those errors on. A save reads the current list, puts the new summary at the front and writes the
 * array back.
 */
package com.evdaro.networktools.data.technician

import com.crashlytics.android.Crashlytics
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.core.technician.usecases.ProjectSummaryRepository
import com.evdaro.support.common.rx.asList
import com.evdaro.support.datastore.DataStore
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * DataStore implementation of the manager that keeps track of completed projects.
 */
class ProjectSummaryRepositoryImpl (private val dataStore: DataStore)
    : ProjectSummaryRepository {

    override fun getCompletedProjects(): Flowable<List<ProjectSummary>> {
        return dataStore.getEntity(COMPLETED_PROJECTS, Array<ProjectSummary>::class,
                emptyArray<ProjectSummary>(), false).toFlowable()
            .doOnError {
                Crashlytics.logException(it)
            }
            .asList()
    }

    override fun saveProject(projectSummary: ProjectSummary): Completable {
        return getCompletedProjects().flatMapCompletable {
            saveProjectInternal(it, projectSummary)
        }
    }

    private fun saveProjectInternal(projects: List<ProjectSummary>, projectSummary: ProjectSummary)
                : Completable {
        return with(projects.toMutableList()) {
            // With ten entries stored, the oldest entry, which is the last one, is dropped before
            // the new one goes to index 0, so the count stays at ten.
            if (size > 9) {
                removeAt(lastIndex)
            }

            add(0, projectSummary)

            dataStore.addEntity(COMPLETED_PROJECTS, toTypedArray())
        }
    }

}


private const val COMPLETED_PROJECTS = "projects"
