/*
 * Declares the typed view fields of the retest card layout and the static entry points that create
 * a binding for it. Each inflate overload fills in the default component or a null parent, then
 * ends in DataBindingUtil.inflate with R.layout.retest_location. The bind overloads attach to a
 * view that is already inflated. A subclass supplies the actual views through the protected
 * constructor.
 */
package com.evdaro.networktools.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdaro.networktools.R;

public abstract class RetestLocationBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final TextView networkSpeed;
    @NonNull
    public final TextView networkSpeedAfter;
    @NonNull
    public final TextView room;
    @NonNull
    public final TextView roomDescription;
    @NonNull
    public final LinearLayout testLocationCardLayout;

    /**
     * Stores the views in the order the subclass passes them. localFieldCount goes to the base
     * class as the number of observable fields to track.
     */
    protected RetestLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView networkSpeed, TextView networkSpeedAfter, TextView room, TextView roomDescription
        , LinearLayout testLocationCardLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.networkSpeed = networkSpeed;
        this.networkSpeedAfter = networkSpeedAfter;
        this.room = room;
        this.roomDescription = roomDescription;
        this.testLocationCardLayout = testLocationCardLayout;
    }
    /**
     * attachToRoot only has an effect when root is non-null. A parent also lets the layout's own
     * layout params be applied during inflation.
     */
    @NonNull
    public static RetestLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RetestLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RetestLocationBinding)DataBindingUtil.<RetestLocationBinding>inflate(inflater, R.layout.retest_location, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static RetestLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RetestLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RetestLocationBinding)DataBindingUtil.<RetestLocationBinding>inflate(inflater, R.layout.retest_location, null, false, bindingComponent);
    }
    /**
     * Use this for a view that was already inflated from retest_location. The layout id passed
     * below tells the library which binding class to create.
     */
    public static RetestLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RetestLocationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RetestLocationBinding)bind(bindingComponent, view, R.layout.retest_location);
    }
}
