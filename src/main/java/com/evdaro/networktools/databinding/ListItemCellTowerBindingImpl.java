/*
 * Concrete binding for list_item_cell_tower that locates its 24 views once, hands them to the base
 * fields and stores itself on the root. It declares no variables and observes nothing, so its
 * dirty bit only records whether a rebind is pending. executeBindings clears that bit without
 * changing any view.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evdaro.networktools.R;

public class ListItemCellTowerBindingImpl extends ListItemCellTowerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks all bits pending until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 23. Slot 0 is the root card, which has no id entry.
    sViewsWithIds.put(R.id.compass_card_layout, 1);
    sViewsWithIds.put(R.id.compass_distance_layout, 2);
    sViewsWithIds.put(R.id.compass_distance_header, 3);
    sViewsWithIds.put(R.id.compass_distance_text, 4);
    sViewsWithIds.put(R.id.compass_layout, 5);
    sViewsWithIds.put(R.id.compass_outline, 6);
    sViewsWithIds.put(R.id.nav_arrow_background, 7);
    sViewsWithIds.put(R.id.nav_arrow, 8);
    sViewsWithIds.put(R.id.signalStrengthLayout, 9);
    sViewsWithIds.put(R.id.signalStrengthProgressBar, 10);
    sViewsWithIds.put(R.id.signalStrengthTextLabel, 11);
    sViewsWithIds.put(R.id.signalStrengthTextValue, 12);
    sViewsWithIds.put(R.id.signalQualityLayout, 13);
    sViewsWithIds.put(R.id.signalQualityProgressBar, 14);
    sViewsWithIds.put(R.id.signalQualityTextLabel, 15);
    sViewsWithIds.put(R.id.signalQualityTextValue, 16);
    sViewsWithIds.put(R.id.bandValue, 17);
    sViewsWithIds.put(R.id.snrValue, 18);
    sViewsWithIds.put(R.id.rsrpValue, 19);
    sViewsWithIds.put(R.id.pciValue, 20);
    sViewsWithIds.put(R.id.band_description_text, 21);
    sViewsWithIds.put(R.id.text_to_switch_3, 22);
    sViewsWithIds.put(R.id.text_to_switch_4, 23);
  }

  public ListItemCellTowerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 slots: the root plus 23 id-mapped views. If an id is absent from the inflated layout, its
    // slot stays null and the matching @NonNull field receives null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ListItemCellTowerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's alphabetical parameters, not slot order. For
    // example, the first argument, bandDescriptionText, comes from slot 21, and navArrow (slot 8)
    // comes before navArrowBackground (slot 7).
    super(bindingComponent, root, 0
        , (android.widget.TextSwitcher) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.support.v7.widget.CardView) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        );
    // Clears the root card's plain tag before setRootTag stores this binding on the root.
    this.compassCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices, since there are no variables to tell apart.
        mDirtyFlags = 0x1L;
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
    // Accepts any variable id, stores nothing and returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and resets the flags under the lock that invalidateAll uses, so a concurrent
    // invalidation is not lost. No view update follows.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
