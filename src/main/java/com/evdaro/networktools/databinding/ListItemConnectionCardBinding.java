/*
 * Declares the typed view references for the connection-card list item and the static entry points
 * that produce them. Every inflate overload funnels into DataBindingUtil.inflate with the layout
 * id, and every bind overload funnels into ViewDataBinding.bind. Overloads without a component
 * pass DataBindingUtil's default one, and the concrete subclass fills the three view fields from
 * the inflated tree.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.networktools.R;

/**
 * Binding for list_item_connection_card. It has no variables; the caller fills the views.
 */
public abstract class ListItemConnectionCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectedToText;

  @NonNull
  public final ImageView networkSourceIcon;

  @NonNull
  public final TextView pciText;

  /**
   * _localFieldCount sets how many observed-object slots the base class allocates; the views come
   * from the subclass's mapped binding array.
   */
  protected ListItemConnectionCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView connectedToText, ImageView networkSourceIcon,
      TextView pciText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedToText = connectedToText;
    this.networkSourceIcon = networkSourceIcon;
    this.pciText = pciText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is returned
   * unattached, which suits containers that attach rows themselves.
   */
  @NonNull
  public static ListItemConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListItemConnectionCardBinding>inflate(inflater, R.layout.list_item_connection_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemConnectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return DataBindingUtil.<ListItemConnectionCardBinding>inflate(inflater, R.layout.list_item_connection_card, null, false, bindingComponent);
  }

  public static ListItemConnectionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemConnectionCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from this layout; the cast relies on the layout id resolving to
    // this binding type.
    return (ListItemConnectionCardBinding)bind(bindingComponent, view, R.layout.list_item_connection_card);
  }
}
