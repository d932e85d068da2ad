/*
 * Shows the previously tested locations in a list and lets the user pick one to retest, then
 * finish this wizard step. onCreate injects dependencies, sets the layout and title, and wires the
 * primary button to the done action. onStart builds the adapter and list, registers three
 * callbacks with the view model and forwards item taps to it by position. The view model drives
 * the screen from then on: it pushes location lists, asks for the Wi-Fi dialog and enables the
 * done button.
 */
package com.evdaro.networktools.view.ui.wizard.retestlocation

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.view.adapter.RecyclerItemClickListener
import com.evdaro.networktools.view.ui.base.BaseActivity
import com.evdaro.networktools.view.ui.speedtest.ReTestLocationAdapter
import com.evdaro.networktools.view.ui.speedtest.ReTestedLocation
import com.evdaro.support.recyclerview.ListAdapterCoordinator
import kotlinx.android.synthetic.main.activity_retest_location.*

import javax.inject.Inject

/**
 * Activity allows user to select a previously tested location to retest.
 *
 */
class RetestLocationActivity : BaseActivity<RetestLocationVM>() {

    /**
     * Filled by component.inject in onCreate and read in onStart for the adapter and span count,
     * so it is set before it is first used.
     */
    @Inject
    lateinit var context: Context

    /**
     * Assigned in onStart; updateTestedLocations goes through its listAdapter, so list updates can
     * only be applied after onStart has run.
     */
    private lateinit var listAdapterCoordinator: ListAdapterCoordinator<ReTestedLocation.AdapterItem>
    private lateinit var recyclerView: RecyclerView
    private lateinit var manager: RecyclerView.LayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
        // The layout must be in place before initButtons touches primary_button.
        setContentView(R.layout.activity_retest_location)

        val title = getString(R.string.tested_locations_title)
        setToolbarTitle(title)
        initButtons()
    }

    override fun createViewModel() = component.retestLocationVM

    override fun onStart() {
        super.onStart()


        // A new adapter and coordinator are built on every start, and this same adapter instance
        // is set on the RecyclerView below, so updates made through the coordinator show in that
        // list.
        val adapter = ReTestLocationAdapter(context)
        this.listAdapterCoordinator =
                ListAdapterCoordinator(
                        adapter,
                        context.resources.getInteger(R.integer.network_info_span_count),
                        null)

        listAdapterCoordinator.onPostCreate(context, findViewById(R.id.places_list_rv))
        // The callbacks receive new location lists, the Wi-Fi warning and the done-enable event,
        // with observation tied to this activity as the CloseableView.
        viewModel.observe(this, this::updateTestedLocations, this::showDisableWifiMessage, this::enableDoneButton)

        manager = LinearLayoutManager(this)
        recyclerView = findViewById<RecyclerView>(R.id.places_list_rv).apply {
            layoutManager = manager
            this.adapter = adapter
        }

        // Taps are reported as adapter positions, which the view model uses as indexes into its
        // own location list; long presses do nothing.
        recyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(this, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onLongItemClick(view: View?, position: Int) {}
                    override fun onItemClick(view: View, position: Int) {
                        viewModel.onTestedLocationClicked(position)
                    }
                }))
    }

    /**
     * Replaces the whole list: it clears, wraps each location in an AdapterItem in order and
     * refreshes once, so row n shows locations[n].
     */
    private fun updateTestedLocations(locations: List<MagicBoxLocation>) {
        listAdapterCoordinator.listAdapter.clear()
        locations.forEach { listAdapterCoordinator.listAdapter.addItem(ReTestedLocation.AdapterItem(it)) }
        listAdapterCoordinator.listAdapter.notifyDataSetChanged()
    }

    private fun showDisableWifiMessage() {
        showInfoDialog(R.string.wifi_on)
    }

    private fun initButtons() {
        initializeButtons(R.string.done_button, false)

        primary_button.setOnClickListener { donePressed() }
    }

    private fun donePressed() {
        viewModel.onDonePressed()
    }

    /**
     * Called by the view model once a retested location appears; nothing on this screen disables
     * the button again.
     */
    private fun enableDoneButton() {
        primary_button.apply {
            isEnabled = true
        }
    }
}
