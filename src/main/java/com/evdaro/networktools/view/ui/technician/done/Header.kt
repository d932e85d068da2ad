/*
 * Provides the section header row for the delegate-based list adapter. The setup has three parts:
 * an item holding the header text, a delegate that claims that item type and creates the view
 * holder, and a view holder that pushes the text into a data-bound layout. Header items have no
 * action and cannot be swiped.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.databinding.ListItemHeaderBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class Header {
    class HeaderAdapterItem(var headerText: String): ListAdapterItem  {
        override val action: ListAdapterItemAction
            get() = NothingAction()
        override val isSwipeable: Boolean
            get() = false
    }

    /**
     * The second superclass argument comes from the network_info_span_count_large integer
     * resource, so it depends on the current configuration's resources.
     */
    class HeaderAdapterDelegate(viewType: Int, context: Context) : ListAdapterDelegate<HeaderAdapterItem>(viewType, context.resources.getInteger(R.integer.network_info_span_count_large)) {
        override fun onCreateViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<HeaderAdapterItem>): ListAdapterViewHolder<HeaderAdapterItem> {
            return HeaderAdapterViewHolder(parent, clickListener, adapter)
        }

        /**
         * The adapter picks this delegate by a runtime type check, so only HeaderAdapterItem
         * instances reach this view holder.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return data is HeaderAdapterItem
        }
    }

    class HeaderAdapterViewHolder(parent: ViewGroup,
                                  clickListener: ListAdapterItemClickListener? = null,
                                  adapter: ListAdapter<HeaderAdapterItem>
    ) :

        ListAdapterViewHolder<HeaderAdapterItem>(parent, R.layout.list_item_header,  clickListener ,adapter) {

        lateinit var dataBinding: ListItemHeaderBinding

        override fun bindData(data: HeaderAdapterItem) {

            // Base binding runs first, before the header-specific binding below.
            super.bindData(data)

            // A recycled itemView already carries its binding, so it is reused, and bind is called
            // only the first time this view is seen.
            dataBinding = DataBindingUtil.getBinding(itemView) ?: ListItemHeaderBinding.bind(
                itemView
            )
            dataBinding.headerText = data.headerText
        }
    }
}
