/*
 * Renders a PCI as a list card. AdapterDelegate claims AdapterItem entries under
 * CONNECTION_VIEW_TYPE and creates AdapterViewHolder, which inflates list_item_connection_card. On
 * each bind, the holder fills in the PCI number, a connection label and a matching icon, all taken
 * from the item's Pci.
 */
package com.evdaro.networktools.view.ui.networkconnection.list

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.core.network.entities.Pci
import com.evdaro.networktools.core.network.entities.PciConnection
import com.evdaro.networktools.databinding.ListItemConnectionCardBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class Connection {
    class AdapterDelegate(var context: Context) : ListAdapterDelegate<AdapterItem>(CONNECTION_VIEW_TYPE, 0) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<AdapterItem>
        ): ListAdapterViewHolder<AdapterItem> {
            return AdapterViewHolder(parent, clickListener, adapter)
        }

        /**
         * Matching is by class alone, so every Connection.AdapterItem uses this delegate whatever
         * its Pci holds.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return data is AdapterItem
        }
    }

    class AdapterViewHolder(parent: ViewGroup,
                            clickListener: ListAdapterItemClickListener?,
                            adapter: ListAdapter<AdapterItem>
    ) : ListAdapterViewHolder<AdapterItem>(parent, R.layout.list_item_connection_card, clickListener, adapter) {

        lateinit var dataBinding: ListItemConnectionCardBinding

        override fun bindData(data: AdapterItem) {
            super.bindData(data)
            // Reuses the binding already attached to a recycled view and binds only when none
            // exists, so repeated binds don't create new bindings.
            dataBinding = DataBindingUtil.getBinding<ListItemConnectionCardBinding>(itemView) ?: ListItemConnectionCardBinding.bind(itemView)
            dataBinding.pciText.text = regulatePciText(data.pci.value)
            dataBinding.connectedToText.text = connectedToText(data.pci.connection)
            dataBinding.networkSourceIcon.setImageDrawable(itemView.context.getDrawable(connectedToIcon(data.pci.connection)))
        }

        private fun connectedToIcon(connectedTo: PciConnection): Int {
            // The when covers PciConnection with no else branch, so a new enum value stops
            // compilation until it gets a case here and in connectedToText.
            return when(connectedTo) {
                PciConnection.NO_CONNECTION -> R.drawable.ic_airplanemode
                PciConnection.MAGIC_BOX -> R.drawable.ic_magicbox
                PciConnection.CELL_TOWER -> R.drawable.ic_network
            }
        }

        private fun connectedToText(connectedTo: PciConnection): String {
            return when(connectedTo) {
                PciConnection.MAGIC_BOX -> "Magic Box"
                PciConnection.NO_CONNECTION -> "Airplane Mode"
                PciConnection.CELL_TOWER -> "Cell Tower"
            }
        }

        private fun regulatePciText(pciValue: Int): String {
            // Negative values and Int.MAX_VALUE both display as "0": for example, -1 gives "0",
            // Int.MAX_VALUE gives "0" and 412 gives "412".
            return if(pciValue < 0 || pciValue == Int.MAX_VALUE) 0.toString() else pciValue.toString()
        }
    }

    class AdapterItem(var pci: Pci) : ListAdapterItem {
        override val isSwipeable = false
        override val action: NothingAction = NothingAction()
    }
}
