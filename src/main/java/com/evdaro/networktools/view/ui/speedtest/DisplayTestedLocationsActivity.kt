/*
 * Shows the saved tested locations in a grid and offers Done and Add more buttons. onCreate
 * injects the context, builds the adapter and its coordinator on the RecyclerView, and then
 * subscribes to the view model's location list. Each new list rebuilds the adapter's contents.
 * Both buttons pass their clicks to the view model.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.Button

import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.support.recyclerview.ListAdapterCoordinator

import javax.inject.Inject

class DisplayTestedLocationsActivity : BaseActivity<DisplayTestedLocationsVM>() {
    @Inject
    lateinit var context: Context
    private lateinit var listAdapterCoordinator: ListAdapterCoordinator<TestedLocation.AdapterItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the context field is used below, because that field is
        // lateinit and would throw if read unset.
        component.inject(this)
        setContentView(R.layout.activity_display_speed_test_places)
        val title = getString(R.string.tested_locations_title)
        setToolbarTitle(title)
        setClickListeners()

        val listAdapter = TestLocationAdapter(context)
        // The column count comes from an integer resource, so it can differ between device
        // configurations.
        val spanCount = context.resources.getInteger(R.integer.network_info_span_count)
        listAdapterCoordinator = ListAdapterCoordinator(listAdapter, spanCount,  null)
        listAdapterCoordinator.onPostCreate(context, findViewById(R.id.places_list_rv) as RecyclerView)

        viewModel.observe(this, { this.updateTestedLocations(it) })
    }

    override fun createViewModel(): DisplayTestedLocationsVM {
        return component.displayTestedLocationsVM
    }

    private fun updateTestedLocations(locations: List<MagicBoxLocation>) {
        // Each emission replaces the whole list: the adapter is cleared, one item is re-added per
        // location, and then a single full refresh is made.
        listAdapterCoordinator.listAdapter.clear()
        for (location in locations) {
            listAdapterCoordinator.listAdapter.addItem(TestedLocation.AdapterItem(location))
        }
        listAdapterCoordinator.listAdapter.notifyDataSetChanged()
    }

    private fun setClickListeners() {
        initializeButtons(R.string.done_button, true,
                R.string.add_more, true)

        (findViewById(R.id.secondary_button) as Button).setOnClickListener {
            viewModel.onAddMoreClicked()
        }

        (findViewById(R.id.primary_button) as Button).setOnClickListener {
            viewModel.onDoneClicked()
        }
    }
}
