/*
 * Typed holder for the tested-location list item: final references to its network speed, room and
 * room description labels and the card's LinearLayout. Unlike the other list item bindings it
 * declares no variable or setter, so callers fill the views directly. The static inflate and bind
 * factories pass R.layout.list_item_tested_location to DataBindingUtil and cast the result.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.networktools.R;

public abstract class ListItemTestedLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView networkSpeed;

  @NonNull
  public final TextView room;

  @NonNull
  public final TextView roomDescription;

  @NonNull
  public final LinearLayout testLocationCardLayout;

  protected ListItemTestedLocationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView networkSpeed, TextView room, TextView roomDescription,
      LinearLayout testLocationCardLayout) {
    // The views come already located; _localFieldCount is passed through to the base class
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.networkSpeed = networkSpeed;
    this.room = room;
    this.roomDescription = roomDescription;
    this.testLocationCardLayout = testLocationCardLayout;
  }

  @NonNull
  public static ListItemTestedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTestedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return DataBindingUtil.<ListItemTestedLocationBinding>inflate(inflater, R.layout.list_item_tested_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemTestedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTestedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent, so the caller must attach the returned root view.
    return DataBindingUtil.<ListItemTestedLocationBinding>inflate(inflater, R.layout.list_item_tested_location, null, false, bindingComponent);
  }

  public static ListItemTestedLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemTestedLocationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of a list_item_tested_location layout for the cast to hold.
    return (ListItemTestedLocationBinding)bind(bindingComponent, view, R.layout.list_item_tested_location);
  }
}
