/*
 * Data binding mapper for a module with no layouts of its own. Binder and layout lookups return
 * null or 0 for every input, so real binders must come from the mappers listed by
 * collectDependencies. convertBrIdToString reads a fixed table of BR id names that InnerBrLookup
 * builds on first use.
 */
package com.evdaro.support.datastore;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper of this module, which has no layouts of its own: it finds no binder and
 * only names the BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not in the table gives null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Passes lookups on to the base adapters mapper of the data binding library.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for exactly the five names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.headerText, "headerText");
      sKeys.put(BR.magicBoxLocation, "magicBoxLocation");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.projectSummary, "projectSummary");
    }
  }
}
