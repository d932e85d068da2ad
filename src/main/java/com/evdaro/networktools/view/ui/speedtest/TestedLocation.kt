/*
 * Adapts MagicBoxLocation entries for a recycler list. AdapterItem wraps a location,
 * AdapterDelegate claims those items and creates the view holder, and AdapterViewHolder copies the
 * location's name, description and download speed into the list_item_tested_location layout.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.databinding.ListItemTestedLocationBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class TestedLocation {
    /**
     * The second superclass argument is read from the network_info_span_count_large integer
     * resource of the given context when the delegate is built.
     */
    class AdapterDelegate(viewType: Int, context: Context) :
        ListAdapterDelegate<AdapterItem>(viewType, context.resources.getInteger(R.integer.network_info_span_count_large)) {

        override fun onCreateViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<AdapterItem>): ListAdapterViewHolder<AdapterItem> =
                TestedLocation.AdapterViewHolder(parent, clickListener, adapter)

        /**
         * Returns true only for TestedLocation.AdapterItem instances.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is AdapterItem
    }

    class AdapterViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<TestedLocation.AdapterItem>) :
            ListAdapterViewHolder<TestedLocation.AdapterItem>(parent, R.layout.list_item_tested_location, clickListener, adapter) {

        lateinit var dataBinding: ListItemTestedLocationBinding

        override fun bindData(data: AdapterItem) {
            super.bindData(data)

            // Reuses a binding already attached to the item view and creates one only on the first
            // bind, so a recycled holder does not bind its layout again; reading the lateinit
            // field before the first bindData throws.
            dataBinding = DataBindingUtil.getBinding<ListItemTestedLocationBinding>(itemView)
                    ?: ListItemTestedLocationBinding.bind(itemView)

            dataBinding.room.text = data.magicBoxLocation.name
            dataBinding.roomDescription.text = data.magicBoxLocation.description
            dataBinding.networkSpeed.text = data.magicBoxLocation.downloadSpeed
        }
    }

    class AdapterItem(magicBoxLocation: MagicBoxLocation) : ListAdapterItem {
        /**
         * Mutable, but the views change only when the holder binds this item again.
         */
        var magicBoxLocation = magicBoxLocation

        override val isSwipeable = false

        override val action: ListAdapterItemAction = NothingAction()
    }

}
