/*
 * Concrete binding for the retest card. It maps the root card and five id-tagged child views into
 * slots, casts them into the fields declared by RetestLocationBinding, and schedules a first pass.
 * With no variables or observable fields, a binding pass consists only of clearing the dirty flag
 * under the lock.
 */
package com.evdaro.networktools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdaro.networktools.R;

public class RetestLocationBindingImpl extends RetestLocationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root card, so the five ids take slots 1 to 5.
        sViewsWithIds.put(R.id.test_location_card_layout, 1);
        sViewsWithIds.put(R.id.room, 2);
        sViewsWithIds.put(R.id.room_description, 3);
        sViewsWithIds.put(R.id.network_speed, 4);
        sViewsWithIds.put(R.id.network_speed_after, 5);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public RetestLocationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots: one for the root and one for each of the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RetestLocationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. networkSpeed gets bindings[4]
        // because network_speed was put at 4, networkSpeedAfter gets bindings[5], and
        // testLocationCardLayout gets bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clears the root card's tag after mapping. setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
