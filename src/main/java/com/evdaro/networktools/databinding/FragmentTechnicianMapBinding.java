/*
 * Gives typed access to the fragment_technician_map layout through Android data binding. It holds
 * a coordinator root, a bottom sheet, two floating action buttons, a progress area, a readings
 * header and two nested bindings for included list-item layouts, plus a bindable
 * TechnicianMapViewModel. The inflate() and bind() overloads all go through DataBindingUtil with
 * the layout id, using the default component when none is passed. They return the concrete
 * subclass, which fills these fields and implements setViewModel. The nested bindings are
 * registered with setContainedBinding so this binding can drive their updates.
 */
package com.evdaro.networktools.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.networktools.R;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel;

public abstract class FragmentTechnicianMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final FloatingActionButton filterTowerSwitch;

  @NonNull
  public final CoordinatorLayout fragmentTechnicianMapLayout;

  /**
   * This is the binding of an included layout, not a view; its own fields expose that layout's
   * views.
   */
  @NonNull
  public final ListItemCapturedLocationInfoBinding listItemCapturedLocationInfo;

  @NonNull
  public final ListItemSignalSourceInfoBinding listItemSignalSourceInfo;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView readingsHeader;

  @NonNull
  public final FloatingActionButton setMarkerFab;

  /**
   * Protected so that the subclass's setViewModel can store it; getViewModel exposes it for
   * reading.
   */
  @Bindable
  protected TechnicianMapViewModel mViewModel;

  protected FragmentTechnicianMapBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomsheet, FloatingActionButton filterTowerSwitch,
      CoordinatorLayout fragmentTechnicianMapLayout,
      ListItemCapturedLocationInfoBinding listItemCapturedLocationInfo,
      ListItemSignalSourceInfoBinding listItemSignalSourceInfo, LinearLayout progressLayout,
      TextView readingsHeader, FloatingActionButton setMarkerFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheet = bottomsheet;
    this.filterTowerSwitch = filterTowerSwitch;
    this.fragmentTechnicianMapLayout = fragmentTechnicianMapLayout;
    this.listItemCapturedLocationInfo = listItemCapturedLocationInfo;
    // Registering each included binding as contained links it to this binding, so its rebind
    // requests go through this one. The call has to come after the field is assigned because it
    // passes the field.
    setContainedBinding(this.listItemCapturedLocationInfo);
    this.listItemSignalSourceInfo = listItemSignalSourceInfo;
    setContainedBinding(this.listItemSignalSourceInfo);
    this.progressLayout = progressLayout;
    this.readingsHeader = readingsHeader;
    this.setMarkerFab = setMarkerFab;
  }

  /**
   * Implemented by the concrete subclass; the value is kept in mViewModel and may be null.
   */
  public abstract void setViewModel(@Nullable TechnicianMapViewModel viewModel);

  @Nullable
  public TechnicianMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTechnicianMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTechnicianMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated coordinator layout is added to root; otherwise root
    // only supplies layout parameters.
    return (FragmentTechnicianMapBinding)DataBindingUtil.<FragmentTechnicianMapBinding>inflate(inflater, R.layout.fragment_technician_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTechnicianMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTechnicianMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentTechnicianMapBinding)DataBindingUtil.<FragmentTechnicianMapBinding>inflate(inflater, R.layout.fragment_technician_map, null, false, bindingComponent);
  }

  public static FragmentTechnicianMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTechnicianMapBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from fragment_technician_map.
    return (FragmentTechnicianMapBinding)bind(bindingComponent, view, R.layout.fragment_technician_map);
  }
}
