/*
 * Holds typed, non-null references to every named view of list_item_cell_tower: a card with image
 * views and distance texts, progress bars for signal strength and quality with their labels, value
 * texts, and a TextSwitcher. It offers static factories that inflate the layout or wrap an
 * inflated view. Every factory ends in DataBindingUtil with R.layout.list_item_cell_tower, which
 * creates the concrete subclass. That subclass feeds the views it located into the protected
 * constructor. No bindable variables are declared, so all updates go directly through these
 * fields.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.evdaro.networktools.R;

public abstract class ListItemCellTowerBinding extends ViewDataBinding {
  /**
   * As a TextSwitcher, its text is changed with setText or setCurrentText on the switcher itself;
   * setText animates to the next child, while setCurrentText replaces the current one without
   * animation.
   */
  @NonNull
  public final TextSwitcher bandDescriptionText;

  @NonNull
  public final TextView bandValue;

  @NonNull
  public final CardView compassCard;

  @NonNull
  public final LinearLayout compassCardLayout;

  @NonNull
  public final TextView compassDistanceHeader;

  @NonNull
  public final LinearLayout compassDistanceLayout;

  @NonNull
  public final TextView compassDistanceText;

  @NonNull
  public final FrameLayout compassLayout;

  @NonNull
  public final ImageView compassOutline;

  @NonNull
  public final ImageView navArrow;

  @NonNull
  public final ImageView navArrowBackground;

  @NonNull
  public final TextView pciValue;

  @NonNull
  public final TextView rsrpValue;

  @NonNull
  public final FrameLayout signalQualityLayout;

  /**
   * ProgressBar clamps setProgress to its own min and max, so values outside that range are not
   * shown as given.
   */
  @NonNull
  public final ProgressBar signalQualityProgressBar;

  @NonNull
  public final TextView signalQualityTextLabel;

  @NonNull
  public final TextView signalQualityTextValue;

  @NonNull
  public final FrameLayout signalStrengthLayout;

  /**
   * Same clamping as the quality bar: progress outside the bar's range is cut to its limits.
   */
  @NonNull
  public final ProgressBar signalStrengthProgressBar;

  @NonNull
  public final TextView signalStrengthTextLabel;

  @NonNull
  public final TextView signalStrengthTextValue;

  @NonNull
  public final TextView snrValue;

  @NonNull
  public final TextView textToSwitch3;

  @NonNull
  public final TextView textToSwitch4;

  /**
   * The parameters are sorted alphabetically by field name, not by layout order. The subclass must
   * therefore cast each bindings slot into the matching position. Swapping two views of the same
   * type raises no error; it only wires the wrong view.
   */
  protected ListItemCellTowerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextSwitcher bandDescriptionText, TextView bandValue,
      CardView compassCard, LinearLayout compassCardLayout, TextView compassDistanceHeader,
      LinearLayout compassDistanceLayout, TextView compassDistanceText, FrameLayout compassLayout,
      ImageView compassOutline, ImageView navArrow, ImageView navArrowBackground,
      TextView pciValue, TextView rsrpValue, FrameLayout signalQualityLayout,
      ProgressBar signalQualityProgressBar, TextView signalQualityTextLabel,
      TextView signalQualityTextValue, FrameLayout signalStrengthLayout,
      ProgressBar signalStrengthProgressBar, TextView signalStrengthTextLabel,
      TextView signalStrengthTextValue, TextView snrValue, TextView textToSwitch3,
      TextView textToSwitch4) {
    // The implementation passes 0, since it registers no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.bandDescriptionText = bandDescriptionText;
    this.bandValue = bandValue;
    this.compassCard = compassCard;
    this.compassCardLayout = compassCardLayout;
    this.compassDistanceHeader = compassDistanceHeader;
    this.compassDistanceLayout = compassDistanceLayout;
    this.compassDistanceText = compassDistanceText;
    this.compassLayout = compassLayout;
    this.compassOutline = compassOutline;
    this.navArrow = navArrow;
    this.navArrowBackground = navArrowBackground;
    this.pciValue = pciValue;
    this.rsrpValue = rsrpValue;
    this.signalQualityLayout = signalQualityLayout;
    this.signalQualityProgressBar = signalQualityProgressBar;
    this.signalQualityTextLabel = signalQualityTextLabel;
    this.signalQualityTextValue = signalQualityTextValue;
    this.signalStrengthLayout = signalStrengthLayout;
    this.signalStrengthProgressBar = signalStrengthProgressBar;
    this.signalStrengthTextLabel = signalStrengthTextLabel;
    this.signalStrengthTextValue = signalStrengthTextValue;
    this.snrValue = snrValue;
    this.textToSwitch3 = textToSwitch3;
    this.textToSwitch4 = textToSwitch4;
  }

  @NonNull
  public static ListItemCellTowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCellTowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout params to the item.
    return (ListItemCellTowerBinding)DataBindingUtil.<ListItemCellTowerBinding>inflate(inflater, R.layout.list_item_cell_tower, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCellTowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCellTowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so no parent layout params are applied.
    return (ListItemCellTowerBinding)DataBindingUtil.<ListItemCellTowerBinding>inflate(inflater, R.layout.list_item_cell_tower, null, false, component);
  }

  public static ListItemCellTowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemCellTowerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from list_item_cell_tower instead of inflating a new one.
    return (ListItemCellTowerBinding)bind(component, view, R.layout.list_item_cell_tower);
  }
}
