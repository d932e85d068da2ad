/*
 * Declares typed references to the four text views of the tested-location row, the bindable
 * MagicBoxLocation it displays, and static factories that inflate or attach the layout. Callers
 * hand the location to setMagicBoxLocation, which the subclass implements by storing it in
 * mMagicBoxLocation and scheduling a rebind. getMagicBoxLocation reads the same field back.
 * Inflate overloads go through DataBindingUtil.inflate and bind overloads through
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
import com.evdaro.networktools.core.network.entities.MagicBoxLocation;

/**
 * Binding for list_item_expandable_tested_locations with one variable, magicBoxLocation: its name,
 * description, download speed and the cell signal readings captured there.
 */
public abstract class ListItemExpandableTestedLocationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView capturedReadings;

  @NonNull
  public final TextView networkSpeed;

  @NonNull
  public final TextView room;

  @NonNull
  public final TextView roomDescription;

  @Bindable
  protected MagicBoxLocation mMagicBoxLocation;

  protected ListItemExpandableTestedLocationsBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView capturedReadings, TextView networkSpeed,
      TextView room, TextView roomDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capturedReadings = capturedReadings;
    this.networkSpeed = networkSpeed;
    this.room = room;
    this.roomDescription = roomDescription;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; null leaves all
   * four texts empty.
   */
  public abstract void setMagicBoxLocation(@Nullable MagicBoxLocation magicBoxLocation);

  @Nullable
  public MagicBoxLocation getMagicBoxLocation() {
    // Returns the last value set, not what is on screen yet, since views update only when the
    // pending rebind runs.
    return mMagicBoxLocation;
  }

  @NonNull
  public static ListItemExpandableTestedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Given a non-null root and attachToRoot false, the root supplies layout parameters only and the
   * row is returned unattached.
   */
  @NonNull
  public static ListItemExpandableTestedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemExpandableTestedLocationsBinding>inflate(inflater, R.layout.list_item_expandable_tested_locations, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemExpandableTestedLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemExpandableTestedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ListItemExpandableTestedLocationsBinding>inflate(inflater, R.layout.list_item_expandable_tested_locations, null, false, component);
  }

  public static ListItemExpandableTestedLocationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemExpandableTestedLocationsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListItemExpandableTestedLocationsBinding)bind(component, view, R.layout.list_item_expandable_tested_locations);
  }
}
