/*
 * Shows a project summary as a card in a recycler list. The adapter calls the delegate's type
 * check to pick it for `MiniProjectSummaryItem` data. The delegate then builds a view holder from
 * `list_item_mini_project_summary`. On each bind, the view holder hands the item's
 * `ProjectSummary` to the layout's data binding and shows or hides the comments view. The item has
 * no click action and cannot be swiped.
 */
package com.evdaro.networktools.view.ui.technician.landing

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdaro.networktools.R
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.databinding.ListItemMiniProjectSummaryBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class MiniProjectSummaryCard {
    class MiniProjectSummaryDelegate(
            viewType: Int,
            context: Context
    ) : ListAdapterDelegate<MiniProjectSummaryItem>(
            viewType,
            context.resources.getInteger(R.integer.network_info_span_count_large)
    ) {
        override fun onCreateViewHolder(
                parent: ViewGroup,
                clickListener: ListAdapterItemClickListener?,
                adapter: ListAdapter<MiniProjectSummaryItem>
        ): ListAdapterViewHolder<MiniProjectSummaryItem> = MiniProjectSummaryViewHolder(parent, clickListener, adapter)

        /**
         * The adapter hands an item to this delegate only when the item is a
         * `MiniProjectSummaryItem`.
         */
        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem)
                = data is MiniProjectSummaryItem
    }

    class MiniProjectSummaryViewHolder(
            parent: ViewGroup,
            clickListener: ListAdapterItemClickListener?,
            adapter: ListAdapter<MiniProjectSummaryItem>
    ) : ListAdapterViewHolder<MiniProjectSummaryItem>(
            parent, R.layout.list_item_mini_project_summary, clickListener, adapter
    ) {
        lateinit var dataBinding: ListItemMiniProjectSummaryBinding

        override fun bindData(data: MiniProjectSummaryItem) {
            super.bindData(data)

            // A recycled `itemView` already has a binding attached, so that binding is reused and
            // a new one is created only the first time the view is bound.
            dataBinding = DataBindingUtil.getBinding(itemView)
                    ?: ListItemMiniProjectSummaryBinding.bind(itemView)
            dataBinding.projectSummary = data.projectSummary

            // The listener is set again on each bind and sends the click to the base class's
            // `onClick`.
            itemView.setOnClickListener { onClick(itemView) }

            // Recycled views may have been hidden for an earlier item, so visibility is set both ways
            val comments = itemView.findViewById<TextView>(R.id.project_comments)
            // Only an exactly empty string hides the comments, so a comment made only of spaces
            // still shows.
            if(data.projectSummary.comments == "") {
                comments.visibility = View.GONE
            } else {
                comments.visibility = View.VISIBLE
            }
        }
    }

    class MiniProjectSummaryItem(
            var projectSummary: ProjectSummary
    ) : ListAdapterItem {
        /**
         * Each read returns a new `NothingAction`, so tapping a card starts no item-specific
         * action.
         */
        override val action: ListAdapterItemAction get() {
            return NothingAction()
        }

        override val isSwipeable: Boolean get() {
            return false
        }
    }
}
