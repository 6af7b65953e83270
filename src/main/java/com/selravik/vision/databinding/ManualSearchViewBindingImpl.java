/*
 * Keeps the manual search views in step with a ManualSearchViewModel through a dirty-flag bitmask.
 * A bit is set, and a rebind requested, when the model is set or when it reports a change to
 * showFloatingHint, progressBarVisible or searchButtonEnabled. executeBindings later takes and
 * clears the mask under the lock and updates only the views whose bits are set. Setting the model
 * itself refreshes everything, including the field's text watcher, the editor action listener and
 * the button's click listener. A null model leaves the hint invisible, the progress bar gone, the
 * button disabled and all listeners removed.
 */
package com.selravik.vision.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.BR;
import com.selravik.vision.R;

/**
 * Binds the manual search screen to a ManualSearchViewModel: the field reports its text and the
 * search action, the button searches and is enabled for a valid phrase, the hint above the field
 * shows once there is text and the progress bar shows while a search runs.
 */
public class ManualSearchViewBindingImpl extends ManualSearchViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is looked up by id, landing in slot 5; slots 0 to 4 hold the other
        // bound views, as the constructor's casts show.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mSearchViewModelSearchAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public ManualSearchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 6 view slots, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ManualSearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: only the view model, registered at local field 0 in
        // setSearchViewModel.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is found, while setRootTag ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.searchField.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: it sets bit 0x10 alone, which every mask in
                // executeBindings (0x11, 0x13, 0x15, 0x19) includes, so every view is refreshed.
                // When called from the constructor it also replaces the all-ones initial value of
                // mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 after invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only searchViewModel is accepted. Any other BR id returns false, telling the caller this
        // layout has no such variable.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.selravik.vision.scan.ManualSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.selravik.vision.scan.ManualSearchViewModel SearchViewModel) {
        // Observes the new model at local field 0 in place of any earlier one, so its
        // property-change callbacks reach onFieldChange. Passing null just drops the observation.
        updateRegistration(0, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes every bound
            // view and listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model registered in setSearchViewModel. The return
                // value tells the caller whether a rebind is needed.
                return onChangeSearchViewModel((com.selravik.vision.scan.ManualSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.selravik.vision.scan.ManualSearchViewModel SearchViewModel, int fieldId) {
        // BR._all means the model reported that every property changed, which is handled like a
        // new model and refreshes everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showFloatingHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.searchButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties of the model do not affect this layout, so no rebind is requested for
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during the update sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.vision.scan.ManualSearchViewModel searchViewModel = mSearchViewModel;
        android.text.TextWatcher searchViewModelSearchFieldTextWatcher = null;
        android.widget.TextView.OnEditorActionListener searchViewModelOnEditorActionListener = null;
        android.view.View.OnClickListener searchViewModelSearchAndroidViewViewOnClickListener = null;
        boolean searchViewModelShowFloatingHint = false;
        int searchViewModelShowFloatingHintViewVISIBLEViewINVISIBLE = 0;
        boolean searchViewModelProgressBarVisible = false;
        int searchViewModelProgressBarVisibleViewVISIBLEViewGONE = 0;
        boolean searchViewModelSearchButtonEnabled = false;

        // 0x1f covers all five flags. Each block below reads from the model only the values its
        // own views need.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Listeners depend only on which model is bound (0x1) or on a full refresh (0x10),
            // never on property changes.
            if ((dirtyFlags & 0x11L) != 0) {

                    // With a model, the cached OnClickListenerImpl is created once and then
                    // pointed at that model. Without one, all three listeners stay null and are
                    // cleared from the views below.
                    if (searchViewModel != null) {
                        // read searchViewModel.searchFieldTextWatcher
                        searchViewModelSearchFieldTextWatcher = searchViewModel.getSearchFieldTextWatcher();
                        // read searchViewModel.onEditorActionListener
                        searchViewModelOnEditorActionListener = searchViewModel.getOnEditorActionListener();
                        // read searchViewModel::search
                        searchViewModelSearchAndroidViewViewOnClickListener = (((mSearchViewModelSearchAndroidViewViewOnClickListener == null) ? (mSearchViewModelSearchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchViewModelSearchAndroidViewViewOnClickListener).setValue(searchViewModel));
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.showFloatingHint
                        searchViewModelShowFloatingHint = searchViewModel.isShowFloatingHint();
                    }
                    // INVISIBLE rather than GONE keeps the hint's space in the layout, so the
                    // field does not shift when the hint appears. Example: false gives
                    // View.INVISIBLE.
                    searchViewModelShowFloatingHintViewVISIBLEViewINVISIBLE = ((searchViewModelShowFloatingHint) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.progressBarVisible
                        searchViewModelProgressBarVisible = searchViewModel.isProgressBarVisible();
                    }
                    // GONE removes the progress bar from the layout while it is hidden.
                    searchViewModelProgressBarVisibleViewVISIBLEViewGONE = ((searchViewModelProgressBarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (searchViewModel != null) {
                        // read searchViewModel.searchButtonEnabled
                        searchViewModelSearchButtonEnabled = searchViewModel.isSearchButtonEnabled();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(searchViewModelShowFloatingHintViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(searchViewModelProgressBarVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.mboundView4.setEnabled(searchViewModelSearchButtonEnabled);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(searchViewModelSearchAndroidViewViewOnClickListener);
            // trackListener stores the new watcher under the textWatcher tag id and returns the
            // one stored before. Rebinding therefore swaps watchers instead of stacking a second
            // one on the field.
            android.text.TextWatcher oldSearchFieldTextWatcher = androidx.databinding.adapters.ListenerUtil.trackListener(this.searchField, searchViewModelSearchFieldTextWatcher, androidx.databinding.library.baseAdapters.R.id.textWatcher);
            if (oldSearchFieldTextWatcher != null) {
                this.searchField.removeTextChangedListener(oldSearchFieldTextWatcher);
            }
            if (searchViewModelSearchFieldTextWatcher != null) {
                this.searchField.addTextChangedListener(searchViewModelSearchFieldTextWatcher);
            }
            // A null listener clears any editor action handling set by an earlier model.
            this.searchField.setOnEditorActionListener(searchViewModelOnEditorActionListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. setValue returns null for a null model, so no
         * click listener is attached to the button in that case.
         */
        private com.selravik.vision.scan.ManualSearchViewModel value;
        public OnClickListenerImpl setValue(com.selravik.vision.scan.ManualSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's search method.
            this.value.search(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel
        flag 1 (0x2L): searchViewModel.showFloatingHint
        flag 2 (0x4L): searchViewModel.progressBarVisible
        flag 3 (0x8L): searchViewModel.searchButtonEnabled
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
