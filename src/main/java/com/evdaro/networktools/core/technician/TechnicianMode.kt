/*
 * Contract for reading and setting technician mode and the technician project's started and
 * finished states.
 */
package com.evdaro.networktools.core.technician

interface TechnicianMode {
    fun isTechnicianMode(): Boolean
    fun isTechnicianProjectStarted(): Boolean
    fun isTechnicianProjectFinished(): Boolean
    fun setTechnicianMode()
    fun setTechnicianProjectFinished(finished: Boolean)
}
