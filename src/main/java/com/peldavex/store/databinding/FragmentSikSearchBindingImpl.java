/*
 * Binds the search screen layout to a search view model and a toolbar view model. It shows or
 * hides the instant-search list, the popular-search chips, the recent-search chips, the browse
 * hint and the scanner and visual-search buttons. It copies the search phrase into the text field
 * and back, and passes back and clear clicks to the view model. Setters and observed LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed; bit 0x80 marks a full rebind and is
 * the only path that attaches the click and text listeners.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.siksearch.SikSearchViewmodel;
import com.peldavex.store.R;
import com.peldavex.store.generated.callback.OnClickListener;

/**
 * Implements the click-wrapper listener so that both click callbacks return through
 * _internalCallbackOnClick, each carrying its own source id.
 */
public class FragmentSikSearchBindingImpl extends FragmentSikSearchBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only searchCardView is listed: it has an id but no binding expression. mapBindings
        // therefore places it in slot 13, after the bound views in slots 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchCardView, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mCallback1 serves the back button (source id 1) and mCallback2 the clear button (source id
     * 2); both are built once in the constructor.
     */
    private final OnClickListener mCallback1;
    private final OnClickListener mCallback2;
    // Writes the edited text back into viewModel.searchPharse
    private InverseBindingListener searchProductsTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its phrase LiveData is null, the edited text is read but not
            // stored anywhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchProductsTextView);
            boolean viewModelSearchPharseJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchPharse = null;
            boolean viewModelJavaLangObjectNull = false;
            com.selravik.kompis.siksearch.SikSearchViewmodel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchPharse = viewModel.getSearchPharse();

                viewModelSearchPharseJavaLangObjectNull = (viewModelSearchPharse) != (null);
                if (viewModelSearchPharseJavaLangObjectNull) {
                    viewModelSearchPharse.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1 (every bit set), so hasPendingBindings is true until the first executeBindings
     * clears it. Bits: 0x1 instant-search LiveData, 0x2 popular-search LiveData, 0x4 search-phrase
     * LiveData, 0x8 toolbar view model, 0x10 search view model, 0x20 and 0x40 toolbar property ids
     * 167 and 96, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentSikSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills 14 slots; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSikSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[12]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.selravik.kompis.base.view.ClearableEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate each view.
        this.backBtn.setTag(null);
        this.chipGroup.setTag(null);
        this.chipPopularItems.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rvInstantSearch.setTag(null);
        this.scanProduct.setTag(null);
        this.searchProductsTextView.setTag(null);
        this.searchViewInfo.setTag(null);
        this.tvClear.setTag(null);
        this.tvPopularSearch.setTag(null);
        this.tvRecentlySearched.setTag(null);
        this.viewSearchBrowse.setTag(null);
        this.visualSearch.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first pass sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every view-update mask in executeBindings
                // already includes 0x80 on its own.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since sIncludes is null and the layout
            // has no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (157 == variableId) {
            setToolbarViewModel((com.selravik.kompis.fragments.ToolbarViewModel) variable);
        }
        else if (165 == variableId) {
            setViewModel((com.selravik.kompis.siksearch.SikSearchViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.selravik.kompis.fragments.ToolbarViewModel ToolbarViewModel) {
        // Registers the toolbar view model as local field 3, so its property changes arrive
        // through onFieldChange and set 0x8, 0x20 or 0x40.
        updateRegistration(3, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selravik.kompis.siksearch.SikSearchViewmodel ViewModel) {
        // The view model object itself is not observed; only its three LiveData fields are, and
        // they are registered in executeBindings. Replacing it sets 0x10, and the next pass
        // re-reads and re-registers those fields against the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 2 are the LiveData registrations made in executeBindings, and 3 is the
     * toolbar registration. Each handler sets its dirty bit and returns true so a rebind follows;
     * an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldInstantSearchShow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPopularSearchLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchPharse((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeToolbarViewModel((com.selravik.kompis.fragments.ToolbarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShouldInstantSearchShow(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldInstantSearchShow, int fieldId) {
        // For LiveData only fieldId 0, a whole-value change, marks the binding dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPopularSearchLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPopularSearchLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchPharse(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchPharse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(com.selravik.kompis.fragments.ToolbarViewModel ToolbarViewModel, int fieldId) {
        // Field 0 (the whole object) sets 0x8, which both toolbar masks include. Property 167 sets
        // 0x20, which only the visual-search mask 0xa8 includes, and property 96 sets 0x40, which
        // only the scanner mask 0xc8 includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // set then raises fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        SikSearchViewmodel viewModel = mViewModel;
        int recentSearchVisibility = 0;
        int visualSearchVisibility;
        int scannerVisibility;
        // 0xe8 covers the toolbar object, its two properties and full rebind. Within it, 0xa8
        // recomputes the visual-search button and 0xc8 the scanner button, so a change to property
        // 167 alone leaves the scanner untouched.
        if ((dirtyFlags & 0xe8L) != 0) {
            if ((dirtyFlags & 0xa8L) != 0) {
                boolean toolbarViewModelIsVisualSearchEnabled = false;
                // A null toolbar view model counts as disabled, so the button is hidden.
                if (toolbarViewModel != null) {
                    toolbarViewModelIsVisualSearchEnabled = toolbarViewModel.isVisualSearchEnabled();
                }
                if (toolbarViewModelIsVisualSearchEnabled) {
                    // Bits above 0x80 are set only in this local copy to record which branch was
                    // taken; they are never written back to mDirtyFlags.
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
                visualSearchVisibility = toolbarViewModelIsVisualSearchEnabled ? View.VISIBLE : View.GONE;
            }
            else {
                // This placeholder is never applied, because the visual-search view is only
                // updated when 0xa8 matches, and it did not match here.
                visualSearchVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                boolean toolbarViewModelIsScannerEnabled = false;
                if (toolbarViewModel != null) {
                    toolbarViewModelIsScannerEnabled = toolbarViewModel.isScannerEnabled();
                }
                if (toolbarViewModelIsScannerEnabled) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
                scannerVisibility = toolbarViewModelIsScannerEnabled ? View.VISIBLE : View.GONE;
            }
            else {
                scannerVisibility = 0;
            }
        }
        else {
            scannerVisibility = 0;
            visualSearchVisibility = 0;
        }

        LiveData<Boolean> viewModelShouldInstantSearchShow;
        Boolean viewModelShouldInstantSearchShowGetValue;
        boolean instantSearchShown;
        boolean popularSearchLoaded;
        boolean popularSearchNotLoaded;
        String viewModelSearchPharseGetValue;
        int searchBrowseVisibility;
        int instantSearchVisibility;
        // 0x97 covers the view model object, its three LiveData fields and full rebind. The
        // sub-masks 0x91, 0x93 and 0x94 pick which of the three fields are re-read.
        if ((dirtyFlags & 0x97L) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    viewModelShouldInstantSearchShow = viewModel.getShouldInstantSearchShow();
                }
                else {
                    viewModelShouldInstantSearchShow = null;
                }
                // Registers this LiveData as local field 0, so its later value changes come back
                // through onFieldChange and set 0x1.
                updateLiveDataRegistration(0, viewModelShouldInstantSearchShow);
                if (viewModelShouldInstantSearchShow != null) {
                    viewModelShouldInstantSearchShowGetValue = viewModelShouldInstantSearchShow.getValue();
                }
                else {
                    viewModelShouldInstantSearchShowGetValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet hides
                // the instant-search list.
                instantSearchShown = ViewDataBinding.safeUnbox(viewModelShouldInstantSearchShowGetValue);
                if (instantSearchShown) {
                    dirtyFlags |= 0xa000L;
                }
                else {
                    dirtyFlags |= 0x5000L;
                }
                // the browse hint is hidden while instant search shows or recent searches exist
                boolean hideSearchBrowse = instantSearchShown
                        || IkeaAppManager.getRecentSearch() != null && IkeaAppManager.getRecentSearch().size() > 0;
                instantSearchVisibility = instantSearchShown ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x91L) != 0) {
                    if (hideSearchBrowse) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Example: with instant search off and a recent list of size 2, hideSearchBrowse
                // is true and searchViewInfo and viewSearchBrowse are GONE. With a null or empty
                // list, both are VISIBLE.
                searchBrowseVisibility = hideSearchBrowse ? View.GONE : View.VISIBLE;
            }
            else {
                viewModelShouldInstantSearchShow = null;
                viewModelShouldInstantSearchShowGetValue = null;
                searchBrowseVisibility = 0;
                instantSearchShown = false;
                instantSearchVisibility = 0;
            }
            if ((dirtyFlags & 0x93L) != 0) {
                LiveData<Boolean> viewModelPopularSearchLoaded;
                if (viewModel != null) {
                    viewModelPopularSearchLoaded = viewModel.getPopularSearchLoaded();
                }
                else {
                    viewModelPopularSearchLoaded = null;
                }
                updateLiveDataRegistration(1, viewModelPopularSearchLoaded);
                // A null view model, a null LiveData and a null value all unbox to false, which is
                // treated as not loaded.
                popularSearchLoaded = ViewDataBinding.safeUnbox(viewModelPopularSearchLoaded != null
                        ? viewModelPopularSearchLoaded.getValue() : null);
                if (popularSearchLoaded) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
                popularSearchNotLoaded = !popularSearchLoaded;
                if ((dirtyFlags & 0x93L) != 0) {
                    if (popularSearchNotLoaded) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                popularSearchLoaded = false;
                popularSearchNotLoaded = false;
            }
            if ((dirtyFlags & 0x94L) != 0) {
                MutableLiveData<String> viewModelSearchPharse;
                if (viewModel != null) {
                    viewModelSearchPharse = viewModel.getSearchPharse();
                }
                else {
                    viewModelSearchPharse = null;
                }
                // Registered as local field 2. Its changes set 0x4 and refresh the text field
                // through mask 0x94, while edits typed into the field flow back through the
                // inverse listener.
                updateLiveDataRegistration(2, viewModelSearchPharse);
                if (viewModelSearchPharse != null) {
                    viewModelSearchPharseGetValue = viewModelSearchPharse.getValue();
                }
                else {
                    viewModelSearchPharseGetValue = null;
                }
            }
            else {
                viewModelSearchPharseGetValue = null;
            }
        }
        else {
            viewModelSearchPharseGetValue = null;
            viewModelShouldInstantSearchShow = null;
            viewModelShouldInstantSearchShowGetValue = null;
            searchBrowseVisibility = 0;
            instantSearchVisibility = 0;
            popularSearchLoaded = false;
            popularSearchNotLoaded = false;
            instantSearchShown = false;
        }

        boolean recentSearchAvailable;
        // Runs only when popular searches are loaded, because 0x100 and 0x80000000 are set above
        // only on the loaded branch. Recent-search availability is computed only in that case.
        if ((dirtyFlags & 0x80000100L) != 0) {
            if (viewModel != null) {
                viewModelShouldInstantSearchShow = viewModel.getShouldInstantSearchShow();
            }
            updateLiveDataRegistration(0, viewModelShouldInstantSearchShow);
            // Falls back to the value read in the first block when the LiveData here is null.
            instantSearchShown = ViewDataBinding.safeUnbox(viewModelShouldInstantSearchShow != null
                    ? viewModelShouldInstantSearchShow.getValue() : viewModelShouldInstantSearchShowGetValue);
            if ((dirtyFlags & 0x91L) != 0) {
                if (instantSearchShown) {
                    dirtyFlags |= 0xa000L;
                }
                else {
                    dirtyFlags |= 0x5000L;
                }
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                boolean instantSearchHidden = !instantSearchShown;
                if (instantSearchHidden) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
                boolean recentSearchPresent = instantSearchHidden && IkeaAppManager.getRecentSearch() != null;
                if ((dirtyFlags & 0x80000000L) != 0) {
                    if (recentSearchPresent) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Example: instant search hidden and a recent list of size 3 gives true. A size of
                // 0, a null list or instant search shown each give false.
                recentSearchAvailable = recentSearchPresent && IkeaAppManager.getRecentSearch().size() > 0;
            }
            else {
                recentSearchAvailable = false;
            }
        }
        else {
            recentSearchAvailable = false;
        }

        int popularSearchVisibility;
        // Merges the popular-search and instant-search states. While popular searches are not
        // loaded, instantSearchShown is forced true so the popular section is hidden; popular
        // chips therefore show only when they are loaded and instant search is off.
        if ((dirtyFlags & 0x93L) != 0) {
            if (popularSearchNotLoaded) {
                instantSearchShown = true;
            }
            // recent searches are shown only once popular searches are loaded
            if (!popularSearchLoaded) {
                recentSearchAvailable = false;
            }
            if (instantSearchShown) {
                dirtyFlags |= 0x2000000L;
            }
            else {
                dirtyFlags |= 0x1000000L;
            }
            if ((dirtyFlags & 0x93L) != 0) {
                if (recentSearchAvailable) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            popularSearchVisibility = instantSearchShown ? View.GONE : View.VISIBLE;
            // Example: loaded true, instant search false and a recent list of size 2 make both
            // sections VISIBLE. With loaded false, both are GONE.
            recentSearchVisibility = recentSearchAvailable ? View.VISIBLE : View.GONE;
        }
        else {
            popularSearchVisibility = 0;
        }

        // The listeners depend on no variable, so they are attached only on a full rebind. The
        // text watcher forwards each edit to the inverse listener.
        if ((dirtyFlags & 0x80L) != 0) {
            this.backBtn.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.searchProductsTextView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchProductsTextViewandroidTextAttrChanged);
            this.tvClear.setOnClickListener(mCallback2);
        }
        // Each group of views is written only when one of its input bits is set, using the same
        // masks that computed its values above.
        if ((dirtyFlags & 0x93L) != 0) {
            this.chipGroup.setVisibility(recentSearchVisibility);
            this.chipPopularItems.setVisibility(popularSearchVisibility);
            this.tvClear.setVisibility(recentSearchVisibility);
            this.tvPopularSearch.setVisibility(popularSearchVisibility);
            this.tvRecentlySearched.setVisibility(recentSearchVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.rvInstantSearch.setVisibility(instantSearchVisibility);
            this.searchViewInfo.setVisibility(searchBrowseVisibility);
            this.viewSearchBrowse.setVisibility(searchBrowseVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.scanProduct.setVisibility(scannerVisibility);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // value the inverse listener just stored does not loop back into the field.
            TextViewBindingAdapter.setText(this.searchProductsTextView, viewModelSearchPharseGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.visualSearch.setVisibility(visualSearchVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                com.selravik.kompis.siksearch.SikSearchViewmodel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateBack();
                }
                break;
            }
            case 2: {
                com.selravik.kompis.siksearch.SikSearchViewmodel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearRecentSearch();
                }
                break;
            }
        }
    }
}
