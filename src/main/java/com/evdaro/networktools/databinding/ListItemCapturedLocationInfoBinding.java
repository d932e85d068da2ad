/*
 * Declares the typed views of list_item_captured_location_info and one bindable
 * TechnicianMapViewModel, plus static factories that inflate the layout or wrap an inflated view.
 * The factories go through DataBindingUtil with that layout id, which builds the concrete
 * subclass. That subclass implements setViewModel and turns the model's captured cell signal into
 * the band, PCI, RSRP and SNR texts. getViewModel returns null until a model has been set.
 */
package com.evdaro.networktools.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.networktools.R;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel;

public abstract class ListItemCapturedLocationInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView band;

  @NonNull
  public final CardView capturedLocationCard;

  @NonNull
  public final TextView capturedLocationHeader;

  @NonNull
  public final ConstraintLayout capturedLocationLayout;

  @NonNull
  public final TextView pci;

  @NonNull
  public final TextView rsrp;

  @NonNull
  public final TextView snr;

  @Bindable
  protected TechnicianMapViewModel mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount: one observable slot, used for the captured cell
   * signal LiveData.
   */
  protected ListItemCapturedLocationInfoBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TextView band, CardView capturedLocationCard,
      TextView capturedLocationHeader, ConstraintLayout capturedLocationLayout, TextView pci,
      TextView rsrp, TextView snr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.band = band;
    this.capturedLocationCard = capturedLocationCard;
    this.capturedLocationHeader = capturedLocationHeader;
    this.capturedLocationLayout = capturedLocationLayout;
    this.pci = pci;
    this.rsrp = rsrp;
    this.snr = snr;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted and
   * leads to texts showing 0.
   */
  public abstract void setViewModel(@Nullable TechnicianMapViewModel viewModel);

  @Nullable
  public TechnicianMapViewModel getViewModel() {
    // Returns null before setViewModel has been called, or after it was called with null.
    return mViewModel;
  }

  @NonNull
  public static ListItemCapturedLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCapturedLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout params.
    return (ListItemCapturedLocationInfoBinding)DataBindingUtil.<ListItemCapturedLocationInfoBinding>inflate(inflater, R.layout.list_item_captured_location_info, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCapturedLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCapturedLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so no parent layout params are applied.
    return (ListItemCapturedLocationInfoBinding)DataBindingUtil.<ListItemCapturedLocationInfoBinding>inflate(inflater, R.layout.list_item_captured_location_info, null, false, component);
  }

  public static ListItemCapturedLocationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemCapturedLocationInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ListItemCapturedLocationInfoBinding)bind(component, view, R.layout.list_item_captured_location_info);
  }
}
