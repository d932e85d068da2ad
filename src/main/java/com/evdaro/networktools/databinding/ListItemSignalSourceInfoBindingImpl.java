/*
 * Fills eight TextViews of the signal-source card with labelled text taken from the
 * SignalSourceLocation held in the view model's selectedSignalSource LiveData. setViewModel and
 * changes of that LiveData set bits in mDirtyFlags and ask for a rebind. executeBindings takes and
 * clears the bits under a lock, re-registers the LiveData in observer slot 0, reads its current
 * value and writes all eight strings. The captured-location header is located but never written.
 */
package com.evdaro.networktools.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evdaro.networktools.BR;
import com.evdaro.networktools.R;
import com.evdaro.networktools.core.technician.entities.SignalSourceItem;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel;

public class ListItemSignalSourceInfoBindingImpl extends ListItemSignalSourceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header is listed, at index 9, since it has an id but no bound value;
        // mapBindings fills indexes 0 to 8 for the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.captured_location_header, 9);
    }
    // 0x1: selected signal source changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ListItemSignalSourceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root hierarchy into an array of 10 slots, matching the indexes 0
        // to 9 cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemSignalSourceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observer slot, used for the selectedSignalSource LiveData; index 0
        // is the root CardView and 9 the header.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (CardView) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        // Clears any tag the views carried from the layout, so their tags are free for other use.
        this.band.setTag(null);
        this.capturedLocationCard.setTag(null);
        this.cascadeId.setTag(null);
        this.cellId.setTag(null);
        this.distance.setTag(null);
        this.downloadFrequency.setTag(null);
        this.enodebId.setTag(null);
        this.signalType.setTag(null);
        this.towerPci.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pending binding pass writes all labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x4 alone passes the 0x7 test in
                // executeBindings and recomputes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable exists for this layout; any other id leaves state untouched
        // and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TechnicianMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TechnicianMapViewModel ViewModel) {
        // The view model itself is not registered for change tracking; only the LiveData read from
        // it during executeBindings is watched.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; there is no other slot, so
                // every other id returns false.
                return onChangeViewModelSelectedSignalSource((MutableLiveData<SignalSourceItem.SignalSourceLocation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedSignalSource(MutableLiveData<SignalSourceItem.SignalSourceLocation> ViewModelSelectedSignalSource, int fieldId) {
        // Any field id other than BR._all is ignored and schedules nothing; on _all the selection
        // bit is set and returning true requests a rebind.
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
            // Bits are copied and cleared together under the lock, so a change arriving while
            // labels are written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TechnicianMapViewModel viewModel = mViewModel;
        String pciText = null;
        String signalTypeText = null;
        String downloadFrequencyText = null;
        String cellIdText = null;
        String bandText = null;
        String enodebIdText = null;
        String cascadeIdText = null;
        String distanceText = null;

        // The mask 0x7 covers all three bits, so any one of them recomputes every label.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<SignalSourceItem.SignalSourceLocation> viewModelSelectedSignalSource = null;
            SignalSourceItem.SignalSourceLocation viewModelSelectedSignalSourceGetValue = null;
            String pci = null;
            String locType = null;
            double dlFreqMHZ = 0.0;
            int cellIdValue = 0;
            int bandValue = 0;
            String enodebIdValue = null;
            String cascadeIdValue = null;
            double distanceValue = 0.0;

                if (viewModel != null) {
                    // read viewModel.selectedSignalSource
                    viewModelSelectedSignalSource = viewModel.getSelectedSignalSource();
                }
                // Runs even when the LiveData is null, which drops the observer of a previous view
                // model; otherwise it moves the observer to the new LiveData.
                updateLiveDataRegistration(0, viewModelSelectedSignalSource);

                if (viewModelSelectedSignalSource != null) {
                    // read viewModel.selectedSignalSource.getValue()
                    viewModelSelectedSignalSourceGetValue = viewModelSelectedSignalSource.getValue();
                }

                // With no selection the defaults stay, so labels read for example "PCI: null",
                // "Cell Id: 0" and "Distance: 0.0 miles".
                if (viewModelSelectedSignalSourceGetValue != null) {
                    pci = viewModelSelectedSignalSourceGetValue.getPci();
                    locType = viewModelSelectedSignalSourceGetValue.getLocType();
                    dlFreqMHZ = viewModelSelectedSignalSourceGetValue.getDlFreqMHZ();
                    cellIdValue = viewModelSelectedSignalSourceGetValue.getCellId();
                    bandValue = viewModelSelectedSignalSourceGetValue.getBand();
                    enodebIdValue = viewModelSelectedSignalSourceGetValue.getEnodebId();
                    cascadeIdValue = viewModelSelectedSignalSourceGetValue.getCascadeId();
                    distanceValue = viewModelSelectedSignalSourceGetValue.getDistance();
                }

                pciText = "PCI: " + pci;
                signalTypeText = "Signal Type: " + locType;
                // Doubles are concatenated with Java's default formatting, so 1950.0 becomes
                // "Download Frequency: 1950.0" and a distance of 2.5 becomes "Distance: 2.5
                // miles".
                downloadFrequencyText = "Download Frequency: " + dlFreqMHZ;
                cellIdText = "Cell Id: " + cellIdValue;
                // The band value is shown under the "Sector Name: " label.
                bandText = "Sector Name: " + bandValue;
                enodebIdText = "ENodeBId: " + enodebIdValue;
                cascadeIdText = "Cascade id: " + cascadeIdValue;
                distanceText = "Distance: " + distanceValue + " miles";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // towerPci receives the PCI text; the header is absent from this list and keeps the
            // text from its layout.
            TextViewBindingAdapter.setText(this.band, bandText);
            TextViewBindingAdapter.setText(this.cascadeId, cascadeIdText);
            TextViewBindingAdapter.setText(this.cellId, cellIdText);
            TextViewBindingAdapter.setText(this.distance, distanceText);
            TextViewBindingAdapter.setText(this.downloadFrequency, downloadFrequencyText);
            TextViewBindingAdapter.setText(this.enodebId, enodebIdText);
            TextViewBindingAdapter.setText(this.signalType, signalTypeText);
            TextViewBindingAdapter.setText(this.towerPci, pciText);
        }
    }
}
