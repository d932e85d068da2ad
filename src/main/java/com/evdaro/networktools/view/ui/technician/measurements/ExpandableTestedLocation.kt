/*
 * Builds a recycler list row that shows one MagicBoxLocation and expands or collapses its captured
 * readings when tapped. The delegate claims every ExpandableAdapterItem and creates its view
 * holder with the span count from a resource. The view holder binds the location through data
 * binding each time a row is bound. The expanded state lives only in the row view's visibility,
 * not in the item. The outer class holds no state and just groups the three nested types.
 */
package com.evdaro.networktools.view.ui.technician.measurements

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.databinding.ListItemExpandableTestedLocationsBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction
import kotlinx.android.synthetic.main.list_item_expandable_tested_locations.view.captured_readings

class ExpandableTestedLocation {

    class ExpandableAdapterViewHolder(
        parent: ViewGroup,
        clickListener: ListAdapterItemClickListener?,
        adapter: ListAdapter<ExpandableAdapterItem>
    ) : ListAdapterViewHolder<ExpandableAdapterItem>(
        parent,
        R.layout.list_item_expandable_tested_locations,
        clickListener,
        adapter
    ) {
        lateinit var dataBinding: ListItemExpandableTestedLocationsBinding

        /**
         * The base class handling runs first, and then the panel is toggled: a GONE panel becomes
         * VISIBLE on the first tap and GONE again on the second.
         */
        override fun onClick(v: View) {
            super.onClick(v)
            with(itemView) {
                captured_readings.visibility =
                    if (captured_readings.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        override fun bindData(data: ExpandableAdapterItem) {
            super.bindData(data)
            // A recycled view already has a binding attached, which getBinding returns, so bind
            // only creates one the first time the view is bound.
            dataBinding = DataBindingUtil.getBinding<ListItemExpandableTestedLocationsBinding>(itemView)
                ?: ListItemExpandableTestedLocationsBinding.bind(itemView)

            dataBinding.magicBoxLocation = data.magicBoxLocation

            // Only an exactly empty description hides the room line. A whitespace-only description
            // stays visible, as does any description on a recycled row.
            if (data.magicBoxLocation.description == "") {
                dataBinding.roomDescription.visibility = View.GONE
            } else {
                dataBinding.roomDescription.visibility = View.VISIBLE
            }

            // The listener is set again on each bind and replaces the one before, so every row has
            // exactly one listener routing taps to onClick.
            itemView.setOnClickListener {
                onClick(itemView)
            }

        }
    }

    /**
     * The span size passed to the base delegate comes from the network_info_span_count_large
     * integer resource.
     */
    class ExpandableAdapterDelagate(viewType: Int, context: Context) :
        ListAdapterDelegate<ExpandableAdapterItem>(
            viewType,
            context.resources.getInteger(R.integer.network_info_span_count_large)
        ) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<ExpandableAdapterItem>
        ): ListAdapterViewHolder<ExpandableAdapterItem> =
            ExpandableAdapterViewHolder(parent, clickListener, adapter)

        /**
         * Any ExpandableAdapterItem is claimed by this delegate, whatever its location.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
            data is ExpandableAdapterItem
    }

    /**
     * The location is a var, so the item can be pointed at another location, which the row shows
     * on its next bind.
     */
    class ExpandableAdapterItem(var magicBoxLocation: MagicBoxLocation) : ListAdapterItem {

        /**
         * Each read returns a new NothingAction, and rows never report as swipeable.
         */
        override val action: ListAdapterItemAction
            get() = NothingAction()
        override val isSwipeable: Boolean
            get() = false
    }
}
