/*
 * Defines one row type for the retest location list: an item wrapping a MagicBoxLocation, a
 * delegate that claims those items and builds their view holders, and a holder that fills the
 * retest_location layout. The delegate creates holders, and each holder later receives an item
 * through bindData. Rows cannot be swiped and have no meaningful action. Each bind shows the
 * location's name, its description, and its download speed before and after the retest.
 */
package com.evdaro.networktools.view.ui.speedtest

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.ViewGroup

import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.MagicBoxLocation
import com.evdaro.networktools.databinding.RetestLocationBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class ReTestedLocation {

    class AdapterItem(var magicBoxLocation:MagicBoxLocation) : ListAdapterItem {

        /**
         * A new NothingAction is created on every read, so no action instance is shared between
         * rows.
         */
        override val action: ListAdapterItemAction get() {
            return NothingAction()
        }

        override val isSwipeable: Boolean get() {
            return false
        }

    }

    /**
     * The span count comes from the network_info_span_count_large integer resource and is read
     * once, when the delegate is constructed.
     */
    class AdapterDelegate(viewType: Int, context: Context)
        : ListAdapterDelegate<AdapterItem>(viewType,
            context.resources.getInteger(R.integer.network_info_span_count_large)) {

        override fun onCreateViewHolder(parent: ViewGroup,
                                        clickListener: ListAdapterItemClickListener?,
                                        adapter: ListAdapter<AdapterItem>): ListAdapterViewHolder<AdapterItem> {
            return AdapterViewHolder(parent, clickListener, adapter)
        }

        /**
         * Matching is by type alone, so every AdapterItem goes to this delegate whatever location
         * it holds.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return (data is AdapterItem)
        }
    }

    class AdapterViewHolder(parent: ViewGroup,
                                    clickListener: ListAdapterItemClickListener?,
                                    adapter: ListAdapter<AdapterItem>)
        : ListAdapterViewHolder<AdapterItem>(parent,
                R.layout.retest_location,
                clickListener,
                adapter) {

            /**
             * Assigned during each bind rather than at construction, so it can only be read after
             * the first bindData call.
             */
            lateinit var dataBinding: RetestLocationBinding

        override fun bindData(data: AdapterItem) {
            super.bindData(data)

            // A recycled itemView already carries a binding, which is reused here; a new binding
            // is created only when getBinding finds none.
            dataBinding = DataBindingUtil.getBinding(itemView) ?: RetestLocationBinding.bind(itemView)

            dataBinding.room.text = data.magicBoxLocation.name
            dataBinding.roomDescription.text = data.magicBoxLocation.description
            // Each speed is a format argument to a string resource: the download speed goes to
            // before_speed_label and afterDownloadSpeed to after_speed_label.
            dataBinding.networkSpeed.text = itemView.context.getString(R.string.before_speed_label,data.magicBoxLocation.downloadSpeed)
            dataBinding.networkSpeedAfter.text  = itemView.context.getString(R.string.after_speed_label,data.magicBoxLocation.afterDownloadSpeed)
        }
    }

}
