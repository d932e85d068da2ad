/*
 * Gives typed access to the views of the activity_network_compass layout through Android data
 * binding. Every static inflate() overload and both bind() methods delegate to DataBindingUtil
 * with that layout id. When the caller passes no binding component, they fill in the default one.
 * The library returns the concrete subclass, whose constructor fills the public view fields. These
 * fields are final, so they stay fixed for the lifetime of the binding.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evdaro.networktools.R;

public abstract class ActivityNetworkCompassBinding extends ViewDataBinding {
  @NonNull
  public final View buttonSection;

  @NonNull
  public final RecyclerView dataContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View toolbar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the view arguments are
   * already found in the inflated hierarchy and are stored exactly as passed in.
   */
  protected ActivityNetworkCompassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View buttonSection, RecyclerView dataContainer, ProgressBar progressBar,
      RelativeLayout rootView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSection = buttonSection;
    this.dataContainer = dataContainer;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNetworkCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetworkCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNetworkCompassBinding)DataBindingUtil.<ActivityNetworkCompassBinding>inflate(inflater, R.layout.activity_network_compass, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNetworkCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetworkCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and attachToRoot false, so the returned root view is detached and gets no
    // layout parameters from a parent.
    return (ActivityNetworkCompassBinding)DataBindingUtil.<ActivityNetworkCompassBinding>inflate(inflater, R.layout.activity_network_compass, null, false, bindingComponent);
  }

  public static ActivityNetworkCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNetworkCompassBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that is already inflated; the cast relies on that view having come from
    // activity_network_compass.
    return (ActivityNetworkCompassBinding)bind(bindingComponent, view, R.layout.activity_network_compass);
  }
}
