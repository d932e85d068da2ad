/*
 * Declares the compact project-summary row: three text views for name, comments and time, the
 * bindable ProjectSummary they show, and static factories that inflate the layout or attach to an
 * existing view. The subclass implements setProjectSummary by storing into mProjectSummary,
 * starting to observe the object and scheduling a rebind; getProjectSummary returns the stored
 * object. Overloads without a component pass DataBindingUtil's default one to
 * DataBindingUtil.inflate or ViewDataBinding.bind.
 */
package com.evdaro.networktools.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.networktools.R;
import com.evdaro.networktools.core.technician.entities.ProjectSummary;

/**
 * Binding for list_item_mini_project_summary with one variable, projectSummary: name, time and comments.
 */
public abstract class ListItemMiniProjectSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView projectComments;

  @NonNull
  public final TextView time;

  /**
   * Written only by the subclass setter, which also registers for this object's change
   * notifications.
   */
  @Bindable
  protected ProjectSummary mProjectSummary;

  /**
   * The subclass passes 1 local field for the observed summary; views arrive in the order name,
   * comments, time.
   */
  protected ListItemMiniProjectSummaryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView name, TextView projectComments, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.projectComments = projectComments;
    this.time = time;
  }

  /**
   * Passing null drops observation of the previous summary and empties all three texts on the next
   * rebind.
   */
  public abstract void setProjectSummary(@Nullable ProjectSummary projectSummary);

  @Nullable
  public ProjectSummary getProjectSummary() {
    return mProjectSummary;
  }

  @NonNull
  public static ListItemMiniProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMiniProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemMiniProjectSummaryBinding>inflate(inflater, R.layout.list_item_mini_project_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMiniProjectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMiniProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return DataBindingUtil.<ListItemMiniProjectSummaryBinding>inflate(inflater, R.layout.list_item_mini_project_summary, null, false, component);
  }

  public static ListItemMiniProjectSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemMiniProjectSummaryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListItemMiniProjectSummaryBinding)bind(component, view, R.layout.list_item_mini_project_summary);
  }
}
