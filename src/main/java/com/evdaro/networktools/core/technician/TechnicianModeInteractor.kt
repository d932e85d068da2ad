/*
 * Implements TechnicianMode by passing every call unchanged to the injected
 * TechnicianModeRepository. The stored state and its rules therefore belong to the repository.
 */
package com.evdaro.networktools.core.technician

import javax.inject.Inject

class TechnicianModeInteractor @Inject constructor(
    private val technicianModeRepository: TechnicianModeRepository,
) : TechnicianMode {

    override fun isTechnicianMode() = technicianModeRepository.isTechnicianMode()

    override fun isTechnicianProjectFinished() = technicianModeRepository.isTechnicianProjectFinished()

    override fun isTechnicianProjectStarted() = technicianModeRepository.isTechnicianProjectStarted()

    /**
     * Takes no argument, so the repository alone decides what state this call sets.
     */
    override fun setTechnicianMode() {
        technicianModeRepository.setTechnicianMode()
    }

    override fun setTechnicianProjectFinished(finished: Boolean) {
        technicianModeRepository.setTechnicianProjectFinished(finished)
    }
}
