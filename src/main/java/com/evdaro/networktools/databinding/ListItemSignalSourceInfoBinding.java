/*
 * Typed holder for the signal-source info list item: it keeps final references to that layout's
 * nine TextViews and its CardView, plus a nullable TechnicianMapViewModel variable. Callers get an
 * instance through the static inflate or bind factories, which hand
 * R.layout.list_item_signal_source_info to DataBindingUtil and cast the result. The concrete
 * subclass then turns the view model into the displayed text.
 */
package com.evdaro.networktools.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.networktools.R;
import com.evdaro.networktools.view.ui.technician.map.TechnicianMapViewModel;

public abstract class ListItemSignalSourceInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView band;
    @NonNull
    public final CardView capturedLocationCard;
    @NonNull
    public final TextView capturedLocationHeader;
    @NonNull
    public final TextView cascadeId;
    @NonNull
    public final TextView cellId;
    @NonNull
    public final TextView distance;
    @NonNull
    public final TextView downloadFrequency;
    @NonNull
    public final TextView enodebId;
    @NonNull
    public final TextView signalType;
    @NonNull
    public final TextView towerPci;
    @Bindable
    protected TechnicianMapViewModel mViewModel;

    /**
     * The views arrive already located by the subclass; _localFieldCount is the number of
     * observable slots the subclass may register for change tracking.
     */
    protected ListItemSignalSourceInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView band, CardView capturedLocationCard, TextView capturedLocationHeader, TextView cascadeId, TextView cellId, TextView distance, TextView downloadFrequency, TextView enodebId, TextView signalType, TextView towerPci) {
        super(_bindingComponent, _root, _localFieldCount);
        this.band = band;
        this.capturedLocationCard = capturedLocationCard;
        this.capturedLocationHeader = capturedLocationHeader;
        this.cascadeId = cascadeId;
        this.cellId = cellId;
        this.distance = distance;
        this.downloadFrequency = downloadFrequency;
        this.enodebId = enodebId;
        this.signalType = signalType;
        this.towerPci = towerPci;
    }

    /**
     * Implemented by the subclass, which stores the model, marks the bindings dirty and schedules
     * a rebind.
     */
    public abstract void setViewModel(@Nullable TechnicianMapViewModel viewModel);

    @Nullable
    public TechnicianMapViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemSignalSourceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument overload accepts a custom one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemSignalSourceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ListItemSignalSourceInfoBinding>inflate(inflater, R.layout.list_item_signal_source_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemSignalSourceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemSignalSourceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return DataBindingUtil.<ListItemSignalSourceInfoBinding>inflate(inflater, R.layout.list_item_signal_source_info, null, false, bindingComponent);
    }

    public static ListItemSignalSourceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSignalSourceInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a list_item_signal_source_info layout for the cast of the base
        // bind result to hold.
        return (ListItemSignalSourceInfoBinding)bind(bindingComponent, view, R.layout.list_item_signal_source_info);
    }
}
