/*
 * Builds the list adapter for the technician screens by registering five row delegates, each with
 * its own view type id and the given context.
 */
package com.evdaro.networktools.view.ui.technician.measurements

import android.content.Context

import com.evdaro.networktools.view.ui.technician.done.Header
import com.evdaro.networktools.view.ui.technician.done.ProjectSummaryCard
import com.evdaro.networktools.view.ui.technician.done.ProjectSummaryForm
import com.evdaro.networktools.view.ui.technician.landing.MiniProjectSummaryCard
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterItem

/**
 * These ids must stay distinct, because the delegates manager maps each view type back to exactly
 * one delegate; 0 marks the expandable tested-location row.
 */
private const val EXPANDABLE_TESTED_LOCATION_VIEW_TYPE = 0

private const val PROJECT_SUMMARY_VIEW_TYPE = 1

private const val HEADER_VIEW_TYPE = 2

private const val PROJECT_SUMMARY_FORM_VIEW_TYPE = 3

private const val MINI_PROJECT_SUMMARY_VIEW_TYPE = 4

class TechnicianModeAdapter(context: Context) : ListAdapter<ListAdapterItem>() {

    init {
        // Rows of any of these kinds can share one list, since a row's item picks its delegate.
        delegatesManager
            .addDelegate(ExpandableTestedLocation.ExpandableAdapterDelagate(EXPANDABLE_TESTED_LOCATION_VIEW_TYPE,context))
            .addDelegate(ProjectSummaryCard.ProjectSummaryDelegate(PROJECT_SUMMARY_VIEW_TYPE,context))
            .addDelegate(Header.HeaderAdapterDelegate(HEADER_VIEW_TYPE,context))
            .addDelegate(ProjectSummaryForm.ProjectSummaryFormDelegate(PROJECT_SUMMARY_FORM_VIEW_TYPE,context))
            .addDelegate(MiniProjectSummaryCard.MiniProjectSummaryDelegate(MINI_PROJECT_SUMMARY_VIEW_TYPE,context))
    }


}
