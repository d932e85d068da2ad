/*
 * Declares the binding for a header row whose only content is the root text view, with a bindable
 * headerText string and static factories. The subclass implements setHeaderText by storing into
 * mHeaderText and scheduling a rebind; getHeaderText returns that field. The inflate and bind
 * overloads forward to DataBindingUtil.inflate and ViewDataBinding.bind, using DataBindingUtil's
 * default component unless one is passed.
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

import com.evdaro.networktools.R;

/**
 * Binding for list_item_header with one variable, headerText, shown by the root TextView.
 */
public abstract class ListItemHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mHeaderText;

  /**
   * Takes no view fields because the only bound view is the root itself, which the subclass keeps
   * privately.
   */
  protected ListItemHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    // Returns the stored value even before the pending rebind has shown it.
    return mHeaderText;
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the header is added to root, and its binding is still returned.
    return DataBindingUtil.<ListItemHeaderBinding>inflate(inflater, R.layout.list_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemHeaderBinding>inflate(inflater, R.layout.list_item_header, null, false, component);
  }

  public static ListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListItemHeaderBinding)bind(component, view, R.layout.list_item_header);
  }
}
