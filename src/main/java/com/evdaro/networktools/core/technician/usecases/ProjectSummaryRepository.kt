/*
 * Declares storage for project summaries: saving one returns a Completable, and completed projects
 * are read as a Flowable list.
 */
package com.evdaro.networktools.core.technician.usecases

import com.evdaro.networktools.core.technician.entities.ProjectSummary
import io.reactivex.Completable
import io.reactivex.Flowable

interface ProjectSummaryRepository {

    fun saveProject(projectSummary: ProjectSummary): Completable

    fun getCompletedProjects(): Flowable<List<ProjectSummary>>

}
