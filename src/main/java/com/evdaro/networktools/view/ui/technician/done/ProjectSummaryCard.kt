/*
 * Shows one project summary as a card in the delegate-based list. The item wraps a ProjectSummary,
 * the delegate claims that item type, and the view holder hands the summary to a data-bound
 * layout. On each bind, the view holder also sets the card's click listener and shows or hides the
 * comments view. Items have no action and cannot be swiped.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdaro.networktools.R
import com.evdaro.networktools.core.technician.entities.ProjectSummary
import com.evdaro.networktools.databinding.ListItemProjectSummaryBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction
import android.content.Context

class ProjectSummaryCard {
    class ProjectSummaryItem(var projectSummary: ProjectSummary): ListAdapterItem  {
        override val action: ListAdapterItemAction
            get() = NothingAction()
        override val isSwipeable: Boolean
            get() = false
    }

    /**
     * Matching is by item type only, and the second superclass argument is read from the
     * network_info_span_count_large integer resource.
     */
    class ProjectSummaryDelegate(viewType: Int, context: Context) : ListAdapterDelegate<ProjectSummaryItem>(viewType, context.resources.getInteger(R.integer.network_info_span_count_large)) {
        override fun onCreateViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<ProjectSummaryItem>): ListAdapterViewHolder<ProjectSummaryItem> {
            return ProjectSummaryViewHolder(parent, clickListener, adapter)
        }

        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return data is ProjectSummaryItem
        }
    }

    class ProjectSummaryViewHolder(parent: ViewGroup,
                                  clickListener: ListAdapterItemClickListener? = null,
                                  adapter: ListAdapter<ProjectSummaryItem>
    ) :

        ListAdapterViewHolder<ProjectSummaryItem>(parent, R.layout.list_item_project_summary,  clickListener ,adapter) {

        lateinit var dataBinding: ListItemProjectSummaryBinding

        override fun bindData(data: ProjectSummaryCard.ProjectSummaryItem) {

            super.bindData(data)

            // The binding is reused when the recycled view already has one; otherwise it is
            // created once from itemView.
            dataBinding = DataBindingUtil.getBinding(itemView) ?: ListItemProjectSummaryBinding.bind(
                itemView
            )
            // The layout reads its fields from this summary through data binding, so rebinding a
            // recycled card swaps in the new project's values.
            dataBinding.projectSummary = data.projectSummary

            // This is set again on every bind, replacing the previous listener, and it routes
            // whole-card taps to the base onClick.
            this.itemView.setOnClickListener { this.onClick(itemView) }

            // Only an exactly empty string hides the comments view; whitespace-only text leaves it
            // shown, and a recycled card shows it again.
            if (data.projectSummary.comments == "") {
                // Visibility is set in both branches because views are recycled, so a hidden state
                // from an earlier card must be undone.
                itemView.findViewById<TextView>(R.id.project_comments).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.project_comments).visibility = View.VISIBLE
            }
        }
    }
}
