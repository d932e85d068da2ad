/*
 * Declares the full project-summary row: six text views for name, time, comments, locations tested
 * and the download and upload speed changes, plus the bindable ProjectSummary they show and static
 * factories that create or attach the binding. The subclass implements setProjectSummary by
 * keeping the object in mProjectSummary, observing it and scheduling a rebind; getProjectSummary
 * returns it. Every inflate overload ends in DataBindingUtil.inflate and every bind overload in
 * ViewDataBinding.bind, using DataBindingUtil's default component when none is given.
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
 * Binding for list_item_project_summary with one variable, projectSummary: name, time, comments, locations tested and the download and upload speed changes.
 */
public abstract class ListItemProjectSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadSpeedChange;

  @NonNull
  public final TextView locationsTested;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView projectComments;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView uploadSpeedChange;

  /**
   * Set only through the subclass setter, so observation of the object stays in step with this
   * field.
   */
  @Bindable
  protected ProjectSummary mProjectSummary;

  /**
   * Views arrive in alphabetical order of field name, which differs from their tag slots, so the
   * subclass maps each one explicitly.
   */
  protected ListItemProjectSummaryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView downloadSpeedChange, TextView locationsTested, TextView name, TextView projectComments, TextView time, TextView uploadSpeedChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadSpeedChange = downloadSpeedChange;
    this.locationsTested = locationsTested;
    this.name = name;
    this.projectComments = projectComments;
    this.time = time;
    this.uploadSpeedChange = uploadSpeedChange;
  }

  /**
   * A null summary drops the observation and, on the next rebind, empties the three text fields
   * while the three labelled values show 0 or 0.0.
   */
  public abstract void setProjectSummary(@Nullable ProjectSummary projectSummary);

  @Nullable
  public ProjectSummary getProjectSummary() {
    return mProjectSummary;
  }

  @NonNull
  public static ListItemProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemProjectSummaryBinding>inflate(inflater, R.layout.list_item_project_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProjectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemProjectSummaryBinding>inflate(inflater, R.layout.list_item_project_summary, null, false, component);
  }

  public static ListItemProjectSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemProjectSummaryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ListItemProjectSummaryBinding)bind(component, view, R.layout.list_item_project_summary);
  }
}
