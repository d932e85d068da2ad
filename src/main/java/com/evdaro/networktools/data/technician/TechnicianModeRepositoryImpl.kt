/*
 * Keeps technician-mode state as two boolean preferences under fixed keys.
 */
package com.evdaro.networktools.data.technician

import com.evdaro.networktools.core.technician.TechnicianModeRepository
import com.evdaro.support.common.preferences.Preferences

private const val KEY_TECH_MODE = "com.evdaro.networktools.core.technician.TECH_MODE"

private const val KEY_TECH_PROJECT_FINISHED = "com.evdaro.networktools.core.technician.PROJECT_FINISHED"

class TechnicianModeRepositoryImpl(private val preferences: Preferences) : TechnicianModeRepository {

    override fun isTechnicianMode(): Boolean = preferences.get(KEY_TECH_MODE)

    /**
     * Only ever writes true; this class offers no way to switch technician mode off.
     */
    override fun setTechnicianMode() = preferences.put(KEY_TECH_MODE, true)

    override fun isTechnicianProjectFinished(): Boolean = preferences.get(KEY_TECH_PROJECT_FINISHED)

    override fun setTechnicianProjectFinished(finished: Boolean) = preferences.put(KEY_TECH_PROJECT_FINISHED, finished)

    /**
     * Started means the finished key has been written at all, whatever its value, so
     * setTechnicianProjectFinished(false) marks a project as started but not finished.
     */
    override fun isTechnicianProjectStarted(): Boolean = preferences.contains(KEY_TECH_PROJECT_FINISHED)
}
