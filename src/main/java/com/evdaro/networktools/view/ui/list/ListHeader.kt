/*
 * Shows a plain text section header as a row in a list that uses the ListAdapter framework.
 * AdapterItem carries the header text, AdapterDelegate claims those items and creates a view
 * holder for them, and that holder writes the text into the header label through data binding each
 * time a row is bound. The delegate passes a span count read from an integer resource to its base
 * class.
 */
package com.evdaro.networktools.view.ui.list

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.annotation.LayoutRes
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.databinding.ListItemSectionHeaderBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class ListHeader {

    /**
     * Its action getter returns a new NothingAction on every read.
     */
    class AdapterItem(val header: String) : ListAdapterItem {
        override val isSwipeable = false

        override val action: ListAdapterItemAction get() {
            return NothingAction()
        }
    }

    /**
     * The span count passed to the base constructor is read from the context's resources once,
     * when the delegate is built.
     */
    class AdapterDelegate(viewType: Int, context: Context) : ListAdapterDelegate<AdapterItem>(
        viewType,
        context.resources.getInteger(R.integer.network_info_span_count_large)
    ) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<AdapterItem>
        ): ListAdapterViewHolder<AdapterItem> =
            ActionHeaderViewHolder(parent, R.layout.list_item_section_header, clickListener, adapter)


        /**
         * Only AdapterItem instances are routed to this delegate, so it never receives other item
         * types.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem) =
            data is AdapterItem


        class ActionHeaderViewHolder(
            parent: ViewGroup,
            @LayoutRes resourceId: Int,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<*>
        ) : ListAdapterViewHolder<AdapterItem>(parent, resourceId, clickListener, adapter) {
            lateinit var dataBinding: ListItemSectionHeaderBinding

            /**
             * The base bindData runs first, and then the binding is looked up. A binding already
             * attached to the reused itemView is taken, and the view is bound only when none
             * exists, so a recycled row does not bind twice.
             */
            override fun bindData(data: AdapterItem) {
                super.bindData(data)
                dataBinding = DataBindingUtil.getBinding(itemView) ?: ListItemSectionHeaderBinding.bind(itemView)

                dataBinding.headerLabel.text = data.header
            }
        }
    }
}
