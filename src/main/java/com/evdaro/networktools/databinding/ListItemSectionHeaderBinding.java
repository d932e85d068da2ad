/*
 * Abstract binding for the section header row, holding the header TextView and the static
 * factories that create or attach a binding. Every inflate overload ends in
 * DataBindingUtil.inflate with the list_item_section_header layout. Both bind overloads go through
 * ViewDataBinding.bind with that same layout id. Overloads without a DataBindingComponent pass the
 * default one, and the concrete subclass supplies the views.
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
import android.widget.TextView;

import com.evdaro.networktools.R;

/**
 * Binding for list_item_section_header. It has no variables; the root TextView is the label.
 */
public abstract class ListItemSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerLabel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected ListItemSectionHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView headerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLabel = headerLabel;
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ListItemSectionHeaderBinding>inflate(inflater, R.layout.list_item_section_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the row gets no layout parameters from one and is not attached
    // anywhere.
    return DataBindingUtil.<ListItemSectionHeaderBinding>inflate(inflater, R.layout.list_item_section_header, null, false, bindingComponent);
  }

  public static ListItemSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSectionHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ListItemSectionHeaderBinding)bind(bindingComponent, view, R.layout.list_item_section_header);
  }
}
