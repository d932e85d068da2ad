/*
 * Places the project summary form in the delegate-based list. The item carries a
 * TechnicianDoneViewModel rather than plain data, the delegate claims that item type, and the view
 * holder hands that view model to a data-bound form layout. The item has no action and cannot be
 * swiped.
 */
package com.evdaro.networktools.view.ui.technician.done

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.ViewGroup
import com.evdaro.networktools.R
import com.evdaro.networktools.databinding.ListItemSummaryFormBinding
import com.evdaro.support.recyclerview.ListAdapter
import com.evdaro.support.recyclerview.ListAdapterDelegate
import com.evdaro.support.recyclerview.ListAdapterItem
import com.evdaro.support.recyclerview.ListAdapterItemAction
import com.evdaro.support.recyclerview.ListAdapterItemClickListener
import com.evdaro.support.recyclerview.ListAdapterViewHolder
import com.evdaro.support.recyclerview.NothingAction

class ProjectSummaryForm {
    /**
     * The view model is held by reference, so every bind of this item gives the layout the same
     * instance.
     */
    class ProjectSummaryFormItem(var viewModel: TechnicianDoneViewModel): ListAdapterItem  {
        override val action: ListAdapterItemAction
            get() = NothingAction()
        override val isSwipeable: Boolean
            get() = false
    }

    /**
     * Like the other delegates here, it matches by item type and reads its second superclass
     * argument from the network_info_span_count_large resource.
     */
    class ProjectSummaryFormDelegate(viewType: Int, context: Context) : ListAdapterDelegate<ProjectSummaryFormItem>(viewType, context.resources.getInteger(R.integer.network_info_span_count_large)) {
        override fun onCreateViewHolder(parent: ViewGroup, clickListener: ListAdapterItemClickListener?, adapter: ListAdapter<ProjectSummaryFormItem>): ListAdapterViewHolder<ProjectSummaryFormItem> {
            return ProjectSummaryFormViewHolder(parent, clickListener, adapter)
        }

        override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean {
            return data is ProjectSummaryFormItem
        }
    }

    class ProjectSummaryFormViewHolder(parent: ViewGroup,
                                  clickListener: ListAdapterItemClickListener? = null,
                                  adapter: ListAdapter<ProjectSummaryFormItem>
    ) :

        ListAdapterViewHolder<ProjectSummaryFormItem>(parent, R.layout.list_item_summary_form,  clickListener ,adapter) {

        lateinit var dataBinding: ListItemSummaryFormBinding

        override fun bindData(data: ProjectSummaryForm.ProjectSummaryFormItem) {

            super.bindData(data)

            // This looks up an existing binding on the recycled view first and creates one only
            // when none is attached.
            dataBinding = DataBindingUtil.getBinding(itemView) ?: ListItemSummaryFormBinding.bind(
                itemView
            )

            // The form's bound views read from this view model, so what they show depends on its
            // current state at bind time.
            dataBinding.viewModel = data.viewModel
        }
    }
}
