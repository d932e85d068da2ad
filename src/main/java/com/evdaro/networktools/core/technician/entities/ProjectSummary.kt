/*
 * Holds a mutable, data-bindable summary of one project: its result, comments, speed changes and
 * the tested locations.
 */
package com.evdaro.networktools.core.technician.entities

import android.databinding.BaseObservable

import com.evdaro.networktools.core.network.entities.MagicBoxLocation

/**
 * Every property has a default, so it can be built with no arguments; equals and copy use only
 * these constructor properties.
 */
data class ProjectSummary(var name: String = "",
                          var time: String = "",
                          var comments: String = "",
                          var installationSuccess: Boolean = true,
                          var locationsTested: Int = 0,
                          var downloadSpeedChange: Float = 0f,
                          var uploadSpeedChange: Float = 0f,
                          var testedLocations: List<MagicBoxLocation> = emptyList()): BaseObservable()
