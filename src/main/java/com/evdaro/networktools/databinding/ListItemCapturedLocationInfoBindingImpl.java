/*
 * Concrete binding for list_item_captured_location_info that shows the view model's captured cell
 * signal in four text views. setViewModel and LiveData change callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads and clears those bits under the instance lock,
 * re-registers on getCapturedCellSignal, and formats the band, PCI, SNR and RSRP as labelled
 * strings. A missing view model, LiveData value or signal part shows as 0 in the matching text.
 */
package com.evdaro.networktools.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evdaro.networktools.BR;
import com.evdaro.networktools.R;
import com.evdaro.networktools.core.network.entities.CellSignal;
import com.evdaro.networktools.core.network.entities.Pci;
import com.evdaro.networktools.core.network.entities.Rsrp;
import com.evdaro.networktools.core.network.entities.Snr;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel;

public class ListItemCapturedLocationInfoBindingImpl extends ListItemCapturedLocationInfoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The bits are 0x1 for a captured-signal LiveData change, 0x2 for a replaced view model and 0x4
   * for a full invalidation. Starting at -1 marks everything pending until the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the header and its layout get id entries. mapBindings places the root card in slot 0
    // and the four text views in slots 1 to 4 by their tags, which the constructor then clears.
    sViewsWithIds.put(R.id.captured_location_layout, 5);
    sViewsWithIds.put(R.id.captured_location_header, 6);
  }

  public ListItemCapturedLocationInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root, four bound texts and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListItemCapturedLocationInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves registration slot 0, which executeBindings fills with the captured cell
    // signal LiveData.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.support.v7.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.support.constraint.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags that located these views so they do not remain on them.
    this.band.setTag(null);
    this.capturedLocationCard.setTag(null);
    this.pci.setTag(null);
    this.rsrp.setTag(null);
    this.snr.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The lone 0x4 bit still passes the 0x7 mask in executeBindings, so all four texts are
        // recomputed.
        mDirtyFlags = 0x4L;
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
    // Only BR.viewModel is accepted. Any other id returns false, telling the caller this layout
    // has no such variable.
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException if the object is not a TechnicianMapViewModel.
      setViewModel((com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes executeBindings call getCapturedCellSignal again, so the registration moves
      // to the new model's LiveData.
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners of the bindable viewModel property before the rebind is scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCapturedCellSignal((android.arch.lifecycle.MutableLiveData<com.evdaro.networktools.core.network.entities.CellSignal>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCapturedCellSignal(android.arch.lifecycle.MutableLiveData<com.evdaro.networktools.core.network.entities.CellSignal> ViewModelCapturedCellSignal, int fieldId) {
    // Only a change reported for the whole object (BR._all) sets 0x1. Returning true lets the base
    // class schedule a rebind; false leaves the views untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the rest of the pass uses one consistent model.
    TechnicianMapViewModel viewModel = mViewModel;
    String bandText = null;
    String pciText = null;
    String rsrpText = null;
    String snrText = null;

    // Any of the three bits qualifies. For example, a LiveData update leaves 0x1, and 0x1 & 0x7 =
    // 1, so all four strings are rebuilt.
    if ((dirtyFlags & 0x7L) != 0) {
        MutableLiveData<CellSignal> viewModelCapturedCellSignal = null;
        if (viewModel != null) {
            viewModelCapturedCellSignal = viewModel.getCapturedCellSignal();
        }
        // Registering under id 0 replaces any LiveData observed earlier, and null removes the
        // observer. The LiveData is only observed once a lifecycle owner has been set on the
        // binding.
        updateLiveDataRegistration(0, viewModelCapturedCellSignal);

        CellSignal cellSignal = null;
        if (viewModelCapturedCellSignal != null) {
            cellSignal = viewModelCapturedCellSignal.getValue();
        }

        Pci cellSignalPci = null;
        Snr cellSignalSnr = null;
        Rsrp cellSignalRsrp = null;
        int cellSignalBand = 0;
        if (cellSignal != null) {
            cellSignalPci = cellSignal.getPci();
            cellSignalSnr = cellSignal.getSnr();
            cellSignalBand = cellSignal.getBand();
            cellSignalRsrp = cellSignal.getRsrp();
        }

        // Each missing part falls back to 0 on its own. A signal with band 3 and PCI 120 but no
        // SNR or RSRP shows "Band: 3", "PCI: 120", "SNR: 0" and "RSRP: 0".
        int pciValue = cellSignalPci != null ? cellSignalPci.getValue() : 0;
        int snrValue = cellSignalSnr != null ? cellSignalSnr.getValue() : 0;
        int rsrpValue = cellSignalRsrp != null ? cellSignalRsrp.getValue() : 0;

        bandText = "Band: " + cellSignalBand;
        pciText = "PCI: " + pciValue;
        snrText = "SNR: " + snrValue;
        rsrpText = "RSRP: " + rsrpValue;
    }
    // Same mask as the block above, so the texts are written exactly when they were recomputed.
    if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.band, bandText);
            TextViewBindingAdapter.setText(this.pci, pciText);
            TextViewBindingAdapter.setText(this.rsrp, rsrpText);
            TextViewBindingAdapter.setText(this.snr, snrText);
    }
  }
}
