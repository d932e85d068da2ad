/*
 * Concrete binding that shows a ProjectSummary in six text views and rebinds when the summary
 * announces a whole-object change. setProjectSummary registers slot 0 on the object, raises bit
 * 0x1 and requests a rebind. A later change event comes through onFieldChange and
 * onChangeProjectSummary, which raise the same bit. executeBindings takes and clears the flags
 * under the lock, reads each field of the summary once and writes all six texts, three of them
 * built from numeric values with fixed labels.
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
import com.evdaro.networktools.core.technician.entities.ProjectSummary;

public class ListItemProjectSummaryBindingImpl extends ListItemProjectSummaryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // The text views are tagged binding_1 to binding_6; slot 0 is the root CardView.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final CardView mboundView0;

  public ListItemProjectSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root card at 0 and tagged text views 1 to 6, in the order name, time,
    // comments, locations tested, download change and upload change.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListItemProjectSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 observes projectSummary, a BaseObservable.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.downloadSpeedChange.setTag(null);
    this.locationsTested.setTag(null);
    this.name.setTag(null);
    this.projectComments.setTag(null);
    this.time.setTag(null);
    this.uploadSpeedChange.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is projectSummary, 0x2 rebinds everything.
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
    if (BR.projectSummary == variableId) {
      setProjectSummary((ProjectSummary) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setProjectSummary(@Nullable ProjectSummary ProjectSummary) {
    // Moves the change listener to the new summary before storing it, so a replaced summary can no
    // longer mark this binding dirty.
    updateRegistration(0, ProjectSummary);
    this.mProjectSummary = ProjectSummary;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.projectSummary);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProjectSummary((ProjectSummary) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProjectSummary(ProjectSummary ProjectSummary, int fieldId) {
    // Only BR._all, the id notifyChange sends, counts; single-property notifications return false
    // and cause no rebind.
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
    ProjectSummary projectSummary = mProjectSummary;
    String name = null;
    String time = null;
    String comments = null;
    // These defaults stand when the summary is null, so the row then reads "Locations tested: 0",
    // "Download change: 0.0%" and "Upload change: 0.0%".
    int locationsTested = 0;
    float downloadSpeedChange = 0f;
    float uploadSpeedChange = 0f;

    // After a pass with nothing changed the flags are 0 and the views are left alone.
    if ((dirtyFlags & 0x3L) != 0) {
        if (projectSummary != null) {
            name = projectSummary.getName();
            time = projectSummary.getTime();
            comments = projectSummary.getComments();
            locationsTested = projectSummary.getLocationsTested();
            downloadSpeedChange = projectSummary.getDownloadSpeedChange();
            uploadSpeedChange = projectSummary.getUploadSpeedChange();
        }
            TextViewBindingAdapter.setText(this.name, name);
            TextViewBindingAdapter.setText(this.time, time);
            TextViewBindingAdapter.setText(this.projectComments, comments);
            // String concatenation formats the int and floats with Java's default conversion. For
            // example, 3 gives "Locations tested: 3", 12.5f gives "Download change: 12.5%", and
            // -4.0f gives "Upload change: -4.0%", with no rounding or fixed decimals.
            TextViewBindingAdapter.setText(this.locationsTested, "Locations tested: " + locationsTested);
            TextViewBindingAdapter.setText(this.downloadSpeedChange, "Download change: " + downloadSpeedChange + "%");
            TextViewBindingAdapter.setText(this.uploadSpeedChange, "Upload change: " + uploadSpeedChange + "%");
    }
  }
}
