package com.evdaro.networktools.view.ui.speedtest

import android.content.Context
import com.evdaro.support.recyclerview.ListAdapter

/* The view type ID for tested location items. */
private const val TESTED_LOCATION_VIEW_TYPE = 0

class TestLocationAdapter(context: Context) : ListAdapter<TestedLocation.AdapterItem>() {
init {
  // Only one delegate is registered, so every item is handled as a tested-location row.
  delegatesManager.addDelegate(TestedLocation.AdapterDelegate(TESTED_LOCATION_VIEW_TYPE, context))
}
}
