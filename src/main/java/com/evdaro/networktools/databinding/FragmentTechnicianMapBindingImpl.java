/*
 * Concrete binding for fragment_technician_map. It wires two included list-item bindings into the
 * parent and keeps them in step with it. The dirty-flag word uses bits 0x1 and 0x2 for
 * whole-object changes reported by the two included bindings, and 0x8 for a full invalidation.
 * invalidateAll(), hasPendingBindings(), setLifecycleOwner() and executeBindings() each also act
 * on both nested bindings, so the included layouts refresh together with this one.
 */
package com.evdaro.networktools.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evdaro.networktools.BR;
import com.evdaro.networktools.R;

public class FragmentTechnicianMapBindingImpl extends FragmentTechnicianMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots in total. Under slot 1, the bottom sheet, the two included
        // layouts go into slots 2 and 3, which the constructor casts to their binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"list_item_captured_location_info", "list_item_signal_source_info"},
            new int[] {2, 3},
            new int[] { com.evdaro.networktools.R.layout.list_item_captured_location_info,
                            com.evdaro.networktools.R.layout.list_item_signal_source_info});
        sViewsWithIds = new SparseIntArray();
        // The remaining id-tagged views take slots 4 to 7; slot 0 is the coordinator root.
        sViewsWithIds.put(R.id.progress_layout, 4);
        sViewsWithIds.put(R.id.filter_tower_switch, 5);
        sViewsWithIds.put(R.id.set_marker_fab, 6);
        sViewsWithIds.put(R.id.readings_header, 7);
    }

    public FragmentTechnicianMapBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTechnicianMapBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: one observed field for each included binding, matching cases
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.design.widget.FloatingActionButton) bindings[5]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (com.evdaro.networktools.databinding.ListItemCapturedLocationInfoBinding) bindings[2]
            , (com.evdaro.networktools.databinding.ListItemSignalSourceInfoBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.support.design.widget.FloatingActionButton) bindings[6]
            );
        // Clears the tags on the two views not listed in sViewsWithIds, the bottom sheet and the
        // root, before setRootTag(root) stores this binding on the root view.
        this.bottomsheet.setTag(null);
        this.fragmentTechnicianMapLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so their views are rebound on the next pass
        // and not only this layout's.
        listItemCapturedLocationInfo.invalidateAll();
        listItemSignalSourceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included binding counts as pending for this one.
        if (listItemCapturedLocationInfo.hasPendingBindings()) {
            return true;
        }
        if (listItemSignalSourceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted; any other id changes nothing and returns false. An
            // object of the wrong type throws ClassCastException at this cast.
            setViewModel((com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel ViewModel) {
        // Only stores the value; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so they observe data with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        listItemCapturedLocationInfo.setLifecycleOwner(lifecycleOwner);
        listItemSignalSourceInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListItemCapturedLocationInfo((com.evdaro.networktools.databinding.ListItemCapturedLocationInfoBinding) object, fieldId);
            case 1 :
                return onChangeListItemSignalSourceInfo((com.evdaro.networktools.databinding.ListItemSignalSourceInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItemCapturedLocationInfo(com.evdaro.networktools.databinding.ListItemCapturedLocationInfoBinding ListItemCapturedLocationInfo, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a notification for a
        // single field returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListItemSignalSourceInfo(com.evdaro.networktools.databinding.ListItemSignalSourceInfoBinding ListItemSignalSourceInfo, int fieldId) {
        // Same rule as above, but it sets bit 0x2 for the signal-source binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included layout's pending bindings, the captured-location
        // binding first and then the signal-source binding.
        executeBindingsOn(listItemCapturedLocationInfo);
        executeBindingsOn(listItemSignalSourceInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItemCapturedLocationInfo
        flag 1 (0x2L): listItemSignalSourceInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
