/*
 * Gives the list_item_retest_location layout its own binding class. It adds no fields or logic, so
 * all view lookup and binding happen in the parent class it constructs through.
 */
package com.evdaro.networktools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * list_item_retest_location holds the same row as retest_location, so it binds as that row does.
 */
public class ListItemRetestLocationBindingImpl extends RetestLocationBindingImpl  {

    public ListItemRetestLocationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
