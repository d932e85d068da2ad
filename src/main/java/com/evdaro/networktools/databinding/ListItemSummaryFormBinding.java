/*
 * Typed holder for the summary form list item: final references to its comments label, comments
 * and title edit fields, project name label, completion checkbox and incomplete label, plus a
 * nullable TechnicianDoneViewModel variable. The static inflate and bind factories pass
 * R.layout.list_item_summary_form to DataBindingUtil and cast the result, and the concrete
 * subclass does the two-way binding.
 */
package com.evdaro.networktools.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.networktools.R;
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneViewModel;

public abstract class ListItemSummaryFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView comments;

  @NonNull
  public final EditText insertComments;

  @NonNull
  public final TextInputEditText insertTitle;

  @NonNull
  public final TextView nameProject;

  @NonNull
  public final CheckBox projectCompleteCheck;

  @NonNull
  public final TextView projectIncomplete;

  @Bindable
  protected TechnicianDoneViewModel mViewModel;

  protected ListItemSummaryFormBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView comments, EditText insertComments,
      TextInputEditText insertTitle, TextView nameProject, CheckBox projectCompleteCheck,
      TextView projectIncomplete) {
    // _localFieldCount tells the base class how many observable slots the subclass registers; the
    // views come already located.
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.insertComments = insertComments;
    this.insertTitle = insertTitle;
    this.nameProject = nameProject;
    this.projectCompleteCheck = projectCompleteCheck;
    this.projectIncomplete = projectIncomplete;
  }

  /**
   * The subclass stores and observes the model, so edits in the form can be written back into its
   * current project summary.
   */
  public abstract void setViewModel(@Nullable TechnicianDoneViewModel viewModel);

  @Nullable
  public TechnicianDoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemSummaryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSummaryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view joins root; false lets root supply only layout
    // parameters.
    return DataBindingUtil.<ListItemSummaryFormBinding>inflate(inflater, R.layout.list_item_summary_form, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemSummaryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSummaryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used, so the caller attaches the returned root view itself.
    return DataBindingUtil.<ListItemSummaryFormBinding>inflate(inflater, R.layout.list_item_summary_form, null, false, bindingComponent);
  }

  public static ListItemSummaryFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSummaryFormBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of a list_item_summary_form layout for the cast to hold.
    return (ListItemSummaryFormBinding)bind(bindingComponent, view, R.layout.list_item_summary_form);
  }
}
