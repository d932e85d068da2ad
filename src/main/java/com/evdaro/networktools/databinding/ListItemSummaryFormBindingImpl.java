/*
 * Two-way binds the summary form to the ProjectSummary held in the view model's
 * currentProjectSummary LiveData: the title field maps to name, the comments field to comments and
 * the checkbox to installationSuccess. Three observer slots track the LiveData (0), the
 * ProjectSummary itself (1) and the view model (2), and a reported change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings pushes the three values into the views and,
 * on a full rebind, also installs watchers that run the three InverseBindingListeners. Those
 * listeners follow viewModel, LiveData and value, storing input only when all three exist.
 */
package com.evdaro.networktools.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.networktools.BR;
import com.evdaro.networktools.R;
import com.evdaro.networktools.core.technician.entities.ProjectSummary;
import com.evdaro.networktools.view.ui.technician.done.TechnicianDoneViewModel;

public class ListItemSummaryFormBindingImpl extends ListItemSummaryFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with an id and no bound value are listed, at indexes 4 to 6; mapBindings
        // fills the other indexes.
        sViewsWithIds.put(R.id.name_project, 4);
        sViewsWithIds.put(R.id.comments, 5);
        sViewsWithIds.put(R.id.project_incomplete, 6);
    }
    /**
     * The root ConstraintLayout at index 0, kept here because the base class exposes no field for
     * it.
     */
    @NonNull
    private final ConstraintLayout boundLayout;
    // Two-way binding: writes the edited comments back into the current project summary
    private InverseBindingListener insertCommentsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(insertComments);
            // viewModel.currentProjectSummary.getValue()
            ProjectSummary viewModelCurrentProjectSummaryGetValue = null;
            // viewModel.currentProjectSummary
            MutableLiveData<ProjectSummary> viewModelCurrentProjectSummary = null;
            // viewModel
            TechnicianDoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCurrentProjectSummaryJavaLangObjectNull = false;
            boolean viewModelCurrentProjectSummaryGetValueJavaLangObjectNull = false;

            // Each step stops at the first null: with no view model, no LiveData or no current
            // summary, the typed text stays in the view but is stored nowhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.currentProjectSummary
                viewModelCurrentProjectSummary = viewModel.getCurrentProjectSummary();

                viewModelCurrentProjectSummaryJavaLangObjectNull = (viewModelCurrentProjectSummary) != (null);
                if (viewModelCurrentProjectSummaryJavaLangObjectNull) {

                    // read viewModel.currentProjectSummary.getValue()
                    viewModelCurrentProjectSummaryGetValue = viewModelCurrentProjectSummary.getValue();

                    viewModelCurrentProjectSummaryGetValueJavaLangObjectNull = (viewModelCurrentProjectSummaryGetValue) != (null);
                    if (viewModelCurrentProjectSummaryGetValueJavaLangObjectNull) {

                        // Mutates the summary in place without calling setValue, so observers of
                        // the LiveData are not told; only a listener on the ProjectSummary object
                        // itself could react.
                        viewModelCurrentProjectSummaryGetValue.setComments(((String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Two-way binding: writes the edited title back into the current project summary
    private InverseBindingListener insertTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(insertTitle);
            // viewModel.currentProjectSummary.getValue()
            ProjectSummary viewModelCurrentProjectSummaryGetValue = null;
            // viewModel.currentProjectSummary
            MutableLiveData<ProjectSummary> viewModelCurrentProjectSummary = null;
            // viewModel
            TechnicianDoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCurrentProjectSummaryJavaLangObjectNull = false;
            boolean viewModelCurrentProjectSummaryGetValueJavaLangObjectNull = false;

            // Same null chain as the comments listener; the edit is dropped when any link is
            // missing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.currentProjectSummary
                viewModelCurrentProjectSummary = viewModel.getCurrentProjectSummary();

                viewModelCurrentProjectSummaryJavaLangObjectNull = (viewModelCurrentProjectSummary) != (null);
                if (viewModelCurrentProjectSummaryJavaLangObjectNull) {

                    // read viewModel.currentProjectSummary.getValue()
                    viewModelCurrentProjectSummaryGetValue = viewModelCurrentProjectSummary.getValue();

                    viewModelCurrentProjectSummaryGetValueJavaLangObjectNull = (viewModelCurrentProjectSummaryGetValue) != (null);
                    if (viewModelCurrentProjectSummaryGetValueJavaLangObjectNull) {

                        // The title field feeds the summary's name, the same property
                        // executeBindings reads back into insertTitle.
                        viewModelCurrentProjectSummaryGetValue.setName(((String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Two-way binding: writes the checkbox state back into the current project summary
    private InverseBindingListener projectCompleteCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // isChecked gives the state after the toggle that triggered this call.
            boolean callbackArg_0 = projectCompleteCheck.isChecked();
            // viewModel.currentProjectSummary.getValue()
            ProjectSummary viewModelCurrentProjectSummaryGetValue = null;
            // viewModel.currentProjectSummary
            MutableLiveData<ProjectSummary> viewModelCurrentProjectSummary = null;
            // viewModel
            TechnicianDoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCurrentProjectSummaryJavaLangObjectNull = false;
            boolean viewModelCurrentProjectSummaryGetValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // read viewModel.currentProjectSummary
                viewModelCurrentProjectSummary = viewModel.getCurrentProjectSummary();

                viewModelCurrentProjectSummaryJavaLangObjectNull = (viewModelCurrentProjectSummary) != (null);
                if (viewModelCurrentProjectSummaryJavaLangObjectNull) {

                    // read viewModel.currentProjectSummary.getValue()
                    viewModelCurrentProjectSummaryGetValue = viewModelCurrentProjectSummary.getValue();

                    viewModelCurrentProjectSummaryGetValueJavaLangObjectNull = (viewModelCurrentProjectSummaryGetValue) != (null);
                    if (viewModelCurrentProjectSummaryGetValueJavaLangObjectNull) {

                        // Stored as installationSuccess, which executeBindings reads back into the
                        // checkbox.
                        viewModelCurrentProjectSummaryGetValue.setInstallationSuccess(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // 0x1: project summary live data, 0x2: project summary, 0x4: view model, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public ListItemSummaryFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, indexes 0 to 6, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemSummaryFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots: LiveData, ProjectSummary and view model.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (EditText) bindings[2]
            , (TextInputEditText) bindings[1]
            , (TextView) bindings[4]
            , (CheckBox) bindings[3]
            , (TextView) bindings[6]
            );
        // Clears any tag the views carried from the layout, so their tags are free for other use.
        this.insertComments.setTag(null);
        this.insertTitle.setTag(null);
        this.boundLayout = (ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.projectCompleteCheck.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass both fills the views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 passes both the 0xf value test and the
                // 0x8 listener test.
                mDirtyFlags = 0x8L;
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
        // viewModel is the only variable; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((TechnicianDoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TechnicianDoneViewModel ViewModel) {
        // Called before storing the field: it moves slot 2 from the previous view model to this
        // one, or just clears the slot for null.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration and updateLiveDataRegistration calls: 0 the
        // LiveData, 1 its value, 2 the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentProjectSummary((MutableLiveData<ProjectSummary>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentProjectSummaryGetValue((ProjectSummary) object, fieldId);
            case 2 :
                return onChangeViewModel((TechnicianDoneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentProjectSummary(MutableLiveData<ProjectSummary> ViewModelCurrentProjectSummary, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a change reported for one property id
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentProjectSummaryGetValue(ProjectSummary ViewModelCurrentProjectSummaryGetValue, int fieldId) {
        // Same rule for the ProjectSummary slot, so a summary that announces a single property
        // change does not refresh the form.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TechnicianDoneViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Shares bit 0x4 with setViewModel, since both mean the view model must be
                    // read again.
                    mDirtyFlags |= 0x4L;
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
            // Copy and clear happen in one lock, so a change raised while views are being updated
            // sets new bits for the next pass.
            mDirtyFlags = 0;
        }
        String viewModelCurrentProjectSummaryGetValueComments = null;
        String viewModelCurrentProjectSummaryGetValueName = null;
        ProjectSummary viewModelCurrentProjectSummaryGetValue1 = null;
        TechnicianDoneViewModel viewModel = mViewModel;
        boolean viewModelCurrentProjectSummaryGetValueInstallationSuccess = false;
        MutableLiveData<ProjectSummary> viewModelCurrentProjectSummary = null;

        // Any of the four bits re-reads the whole chain; the work is not narrowed by which bit was
        // set.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentProjectSummary
                    viewModelCurrentProjectSummary = viewModel.getCurrentProjectSummary();
                }
                // Registration runs on every pass, so a new LiveData from a replaced view model is
                // observed and a null one drops the old observer.
                updateLiveDataRegistration(0, viewModelCurrentProjectSummary);

                if (viewModelCurrentProjectSummary != null) {
                    // read viewModel.currentProjectSummary.getValue()
                    viewModelCurrentProjectSummaryGetValue1 = viewModelCurrentProjectSummary.getValue();
                }
                // Observing the value too means a new ProjectSummary posted to the LiveData moves
                // slot 1 to it.
                updateRegistration(1, viewModelCurrentProjectSummaryGetValue1);

                // With no current summary the defaults are pushed: null name and comments and an
                // unchecked box.
                if (viewModelCurrentProjectSummaryGetValue1 != null) {
                    // read viewModel.currentProjectSummary.getValue().getName()
                    viewModelCurrentProjectSummaryGetValueName = viewModelCurrentProjectSummaryGetValue1.getName();
                    // read viewModel.currentProjectSummary.getValue().getInstallationSuccess()
                    viewModelCurrentProjectSummaryGetValueInstallationSuccess = viewModelCurrentProjectSummaryGetValue1.getInstallationSuccess();
                    // read viewModel.currentProjectSummary.getValue().getComments()
                    viewModelCurrentProjectSummaryGetValueComments = viewModelCurrentProjectSummaryGetValue1.getComments();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // On the first pass these values are set before the watchers below exist, so filling
            // the form does not call the inverse listeners.
            TextViewBindingAdapter.setText(this.insertComments, viewModelCurrentProjectSummaryGetValueComments);
            TextViewBindingAdapter.setText(this.insertTitle, viewModelCurrentProjectSummaryGetValueName);
            CompoundButtonBindingAdapter.setChecked(this.projectCompleteCheck, viewModelCurrentProjectSummaryGetValueInstallationSuccess);
        }
        // Only the full-rebind bit attaches the watchers, so they are installed once per
        // invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.insertComments, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, insertCommentsandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.insertTitle, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, insertTitleandroidTextAttrChanged);
            // No plain checked-change listener is passed; only the inverse listener reacts to
            // toggles.
            CompoundButtonBindingAdapter.setListeners(this.projectCompleteCheck, (CompoundButton.OnCheckedChangeListener) null, projectCompleteCheckandroidCheckedAttrChanged);
        }
    }
}
