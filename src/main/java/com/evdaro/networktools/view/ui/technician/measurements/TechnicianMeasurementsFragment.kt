/*
 * Shows the technician's tested locations in a list, with a button for starting another
 * measurement. The fragment injects its view model on creation. Once the view exists, it builds
 * the RecyclerView with TechnicianModeAdapter, wires the add button and subscribes to the view
 * model. Each sorted list replaces the adapter's rows, and finding the first location changes the
 * subheader text.
 */
package com.evdaro.networktools.view.ui.technician.measurements

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdaro.networktools.BaseApp
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.view.ui.technician.TechnicianBaseActivity
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener

import javax.inject.Inject

class TechnicianMeasurementsFragment : Fragment() {

    private lateinit var listAdapter: ListAdapter<ListAdapterItem>

    @Inject
    lateinit var technicianMeasurementsVm: TechnicianMeasurementsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Injection runs before the view is returned, so technicianMeasurementsVm is set by the
        // time onViewCreated uses it; the fragment must already be attached for context to be
        // non-null.
        BaseApp.component(context!!).inject(this)

        return inflater.inflate(R.layout.fragment_technician_measurements, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observe runs, because setListItems writes into the
        // lateinit listAdapter.
        initMeasurementsList()
        setClickListeners()

        // The first callback fires only once locations are found. The second receives the list
        // already sorted. They follow the view, so a recreated view does not add to the old ones.
        technicianMeasurementsVm.observe(viewLifecycleOwner, this::updateDescriptionText, this::setListItems)

    }

    private fun initMeasurementsList() {
        listAdapter = TechnicianModeAdapter(context!!)
        view!!.findViewById<RecyclerView>(R.id.container_rv).apply {
            adapter = listAdapter
        }
        view!!.findViewById<RecyclerView>(R.id.container_rv).apply {
            layoutManager = LinearLayoutManager(this@TechnicianMeasurementsFragment.context!!)
        }
        // Every item action rebinds all rows, whatever its kind or position.
        listAdapter.setItemClickListener(object : ListAdapterItemClickListener {
            override fun onItemClick(action: ListAdapterItemAction, position: Int) {
                listAdapter.notifyDataSetChanged()
            }

        })
    }

    private fun updateDescriptionText() {
        view!!.findViewById<TextView>(R.id.test_other_locations_subheader).apply {
            text = getString(R.string.technician_locations_sorted_info)
        }
    }

    private fun setClickListeners() {
        // The host activity must be a TechnicianBaseActivity, or this cast throws.
        val baseActivity = activity as TechnicianBaseActivity

        view!!.findViewById<FloatingActionButton>(R.id.add_more_button).setOnClickListener {
            // Order matters: a finished project always shows its dialog, even with Wi-Fi off. Only
            // after that check does disabled Wi-Fi start the speed test; any other case shows the
            // wifi_on info dialog.
            when {
                technicianMeasurementsVm.isTechnicianProjectFinished() -> baseActivity.showProjectFinishedDialog()

                technicianMeasurementsVm.isReadyForSpeedtest() -> {
                    technicianMeasurementsVm.onAddMoreClicked()
                }

                else -> baseActivity.showInfoDialog(R.string.wifi_on)

            }
        }
    }

    private fun setListItems(testedLocations: List<MagicBoxLocation>) {
        // Each emission replaces the whole list: one row per location is rebuilt in the given
        // order, so an empty list empties the screen.
        listAdapter.clear()
        testedLocations.forEach {
            listAdapter.addItem(
                ExpandableTestedLocation.ExpandableAdapterItem(it)
            )
        }
        listAdapter.notifyDataSetChanged()
    }

}
