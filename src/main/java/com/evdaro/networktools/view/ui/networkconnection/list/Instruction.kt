/*
 * Renders one instruction step as a tappable list row. AdapterDelegate claims AdapterItem entries
 * under INSTRUCTION_VIEW_TYPE and creates AdapterViewHolder, which inflates list_item_airplanemode
 * and binds the item's icon, step label and instruction text. Unlike the connection card, taps on
 * this row are forwarded to the click listener.
 */
package com.evdaro.networktools.view.ui.networkconnection.list

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.databinding.ListItemAirplanemodeBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class Instruction {
    class AdapterDelegate(context: Context) : ListAdapterDelegate<AdapterItem>(INSTRUCTION_VIEW_TYPE, 0) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<AdapterItem>
        ): ListAdapterViewHolder<AdapterItem> {
            return AdapterViewHolder(parent, clickListener, adapter)
        }

        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return data is AdapterItem
        }
    }

    class AdapterViewHolder(parent: ViewGroup,
                            clickListener: ListAdapterItemClickListener?,
                            adapter: ListAdapter<AdapterItem>
    ) : ListAdapterViewHolder<AdapterItem>(parent, R.layout.list_item_airplanemode, clickListener, adapter) {

        lateinit var dataBinding: ListItemAirplanemodeBinding

        override fun bindData(data: AdapterItem) {
            super.bindData(data)
            // Reuses an existing binding on a recycled view and binds only when none is attached.
            dataBinding = DataBindingUtil.getBinding<ListItemAirplanemodeBinding>(itemView) ?: ListItemAirplanemodeBinding.bind(itemView)
            dataBinding.icon.setImageDrawable(data.icon)
            dataBinding.step.text = data.step
            dataBinding.instruction.text = data.instructions
            // The listener is replaced on every bind, and adapterPosition is read at tap time, so
            // it reflects the row's current position; with a null clickListener, taps do nothing.
            itemView.setOnClickListener {
                clickListener?.onItemClick(itemAction, adapterPosition)
            }
        }
    }

    class AdapterItem(var icon: Drawable, var step: String, var instructions: String) : ListAdapterItem {
        override val isSwipeable = false
        override val action: NothingAction = NothingAction()
    }
}
