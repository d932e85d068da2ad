/*
 * Concrete binding that writes a MagicBoxLocation into the row's four text views. A setter call or
 * invalidateAll raises a bit in mDirtyFlags and requests a rebind. The framework later calls
 * executeBindings, which takes and clears the flags under the lock and, if either bit is set,
 * reads the location and sets all four texts at once. The location is held as a plain field, not
 * observed, so changes inside it reach the views only through another setMagicBoxLocation call or
 * invalidateAll.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.evdaro.networktools.BR;
import com.evdaro.networktools.core.network.entities.CellSignal;
import com.evdaro.networktools.core.network.entities.MagicBoxLocation;

public class ListItemExpandableTestedLocationsBindingImpl extends ListItemExpandableTestedLocationsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    // The four text views are tagged binding_1 to binding_4; slot 0 is the root CardView.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final CardView mboundView0;

  public ListItemExpandableTestedLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root card at 0 and the four tagged text views at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemExpandableTestedLocationsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are room 1, description 2, speed 3 and readings 4; the arguments follow the base
    // constructor's field order instead.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.capturedReadings.setTag(null);
    this.networkSpeed.setTag(null);
    this.room.setTag(null);
    this.roomDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is magicBoxLocation, 0x2 rebinds everything.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id leaves the binding untouched and returns false.
    if (BR.magicBoxLocation == variableId) {
      setMagicBoxLocation((MagicBoxLocation) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMagicBoxLocation(@Nullable MagicBoxLocation MagicBoxLocation) {
    this.mMagicBoxLocation = MagicBoxLocation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners registered on this binding, which is itself observable, that the variable
    // changed.
    notifyPropertyChanged(BR.magicBoxLocation);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MagicBoxLocation magicBoxLocation = mMagicBoxLocation;
    String name = null;
    String description = null;
    String downloadSpeed = null;
    String readings = null;

    // Mask 0x3 covers both bits: setting a location gives 0x1, invalidateAll gives 0x2, and either
    // triggers a full rewrite. After a pass with no change the flags are 0 and no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {
        if (magicBoxLocation != null) {
            name = magicBoxLocation.getName();
            description = magicBoxLocation.getDescription();
            downloadSpeed = magicBoxLocation.getDownloadSpeed();
            CellSignal cellSignal = magicBoxLocation.getCellSignal();
            // Builds one line. For example, band 7, PCI 120, SNR 13 and RSRP -95 give "Band: 7
            // PCI: 120  SNR: 13  RSRP: -95", with two spaces between items.
            readings = "Band: " + cellSignal.getBand()
                + "  PCI: " + cellSignal.getPci().getValue()
                + "  SNR: " + cellSignal.getSnr().getValue()
                + "  RSRP: " + cellSignal.getRsrp().getValue();
        }
            // Also reached when the location is null, so a cleared location empties all four views
            // instead of leaving old text.
            TextViewBindingAdapter.setText(this.room, name);
            TextViewBindingAdapter.setText(this.roomDescription, description);
            TextViewBindingAdapter.setText(this.networkSpeed, downloadSpeed);
            TextViewBindingAdapter.setText(this.capturedReadings, readings);
    }
  }
}
