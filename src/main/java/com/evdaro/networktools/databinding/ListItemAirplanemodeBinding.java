/*
 * Exposes the views of the list_item_airplanemode layout as typed, non-null fields, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in DataBindingUtil with R.layout.list_item_airplanemode. That call builds the
 * concrete subclass, which passes the views it found to the protected constructor. The class
 * declares no bindable variables, so callers reach the views only through these fields.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.networktools.R;

public abstract class ListItemAirplanemodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout icTextLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView step;

  @NonNull
  public final CardView stepOneCard;

  @NonNull
  public final LinearLayout stepOneCardLayout;

  /**
   * Subclasses must pass the views in exactly this parameter order. _localFieldCount is the number
   * of observables the subclass can register; this layout's implementation passes 0.
   */
  protected ListItemAirplanemodeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout icTextLayout, ImageView icon, TextView instruction,
      TextView step, CardView stepOneCard, LinearLayout stepOneCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icTextLayout = icTextLayout;
    this.icon = icon;
    this.instruction = instruction;
    this.step = step;
    this.stepOneCard = stepOneCard;
    this.stepOneCardLayout = stepOneCardLayout;
  }

  @NonNull
  public static ListItemAirplanemodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAirplanemodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root still supplies layout params without the item being added to
    // it, which is the usual case for list item views.
    return (ListItemAirplanemodeBinding)DataBindingUtil.<ListItemAirplanemodeBinding>inflate(inflater, R.layout.list_item_airplanemode, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAirplanemodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAirplanemodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so no parent layout params are applied until the view is
    // added somewhere.
    return (ListItemAirplanemodeBinding)DataBindingUtil.<ListItemAirplanemodeBinding>inflate(inflater, R.layout.list_item_airplanemode, null, false, component);
  }

  public static ListItemAirplanemodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemAirplanemodeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works on a view already inflated from list_item_airplanemode, such as a recycled item view,
    // instead of creating a new tree.
    return (ListItemAirplanemodeBinding)bind(component, view, R.layout.list_item_airplanemode);
  }
}
