/*
 * Binds the search-and-browse screen layout to a SearchBrowseViewModel. It turns three
 * LiveData<Boolean> values from the view model into shimmer and browse-strip visibility, and turns
 * static app values (login state, the recently viewed list, the multiple-slider model, the
 * language code) into the visibility and margin of other views. It also routes six click listeners
 * back to view-model methods. Changes are collected in the mDirtyFlags bitmask: setViewModel,
 * LiveData callbacks and invalidateAll each set bits and request a rebind, and executeBindings
 * then snapshots and clears the mask and updates only the views whose masks intersect it. The
 * static values are read only when bit 0x10 is set, so changes to them appear only after
 * invalidateAll.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.model.SliderResponseModel;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.searchbrowse.SearchBrowseViewModel;
import com.peldavex.store.R;

/**
 * Implements the click Listener so that every listener object created in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class FragmentSearchBrowseBindingImpl extends FragmentSearchBrowseBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are registered through sIncludes; the shimmer rows are instead bound by calling
     * each row binding's bind on its mapped view in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to binding-array slots 36–39; these views carry no bound expressions and
     * are only handed to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_search_browse, 36);
        sViewsWithIds.put(R.id.constraint_layout, 37);
        sViewsWithIds.put(R.id.tv_search, 38);
        sViewsWithIds.put(R.id.rv_browse_products, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsLabelShimmerBinding mboundView141;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding mboundView151;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding mboundView152;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding mboundView153;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding mboundView154;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding mboundView155;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.peldavex.store.databinding.ListRowPopularItemsLabelShimmerBinding mboundView61;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding mboundView71;
    @NonNull
    private final com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding mboundView72;
    @NonNull
    private final com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding mboundView73;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding mboundView81;
    @NonNull
    private final com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding mboundView82;
    @NonNull
    private final com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding mboundView83;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentSearchBrowseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 40-slot array (indexes 0–39) from the root's view hierarchy, and the
        // private constructor then casts each slot to its expected view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching localFieldIds 0–2 in onFieldChange
        // and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[17]
            , (android.widget.Space) bindings[22]
            );
        // The tag of each mapped view is reset to null once the view has been placed in the
        // bindings array.
        this.btnLogin.setTag(null);
        this.btnSignup.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.etSearch.setTag(null);
        this.hsvBrowseProducts.setTag(null);
        this.llMultipleSlider.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        // An included shimmer row is bound only when its slot was filled; otherwise the field
        // stays null, so any new code that uses mboundView141 or its siblings must check for null
        // first.
        this.mboundView141 = bindings[30] != null ? com.peldavex.store.databinding.ListRowPopularItemsLabelShimmerBinding.bind((android.view.View) bindings[30]) : null;
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView151 = bindings[31] != null ? com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[31]) : null;
        this.mboundView152 = bindings[32] != null ? com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[32]) : null;
        this.mboundView153 = bindings[33] != null ? com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[33]) : null;
        this.mboundView154 = bindings[34] != null ? com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[34]) : null;
        this.mboundView155 = bindings[35] != null ? com.peldavex.store.databinding.ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[35]) : null;
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = bindings[23] != null ? com.peldavex.store.databinding.ListRowPopularItemsLabelShimmerBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = bindings[24] != null ? com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView72 = bindings[25] != null ? com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding.bind((android.view.View) bindings[25]) : null;
        this.mboundView73 = bindings[26] != null ? com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding.bind((android.view.View) bindings[26]) : null;
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = bindings[27] != null ? com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding.bind((android.view.View) bindings[27]) : null;
        this.mboundView82 = bindings[28] != null ? com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding.bind((android.view.View) bindings[28]) : null;
        this.mboundView83 = bindings[29] != null ? com.peldavex.store.databinding.ListRowBrowseProductShimmerBinding.bind((android.view.View) bindings[29]) : null;
        this.rvRecentlyViewed.setTag(null);
        this.shimmerViewContainer.setTag(null);
        this.shimmerViewSliderContainer.setTag(null);
        this.tvBrowseProducts.setTag(null);
        this.tvClear.setTag(null);
        this.tvMakeMost.setTag(null);
        this.tvRecentlyViewed.setTag(null);
        this.tvSignupOrLogin.setTag(null);
        this.tvViewAllBrowseProducts.setTag(null);
        this.viewLoginSignup.setTag(null);
        this.viewSpace.setTag(null);
        // Stores this binding on the root view so that a later lookup for the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new com.peldavex.store.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.peldavex.store.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.peldavex.store.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.peldavex.store.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        // The first pass must run every block, so that all static values are read, all listeners
        // are attached and all three LiveData slots are registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 instead of ORing it is enough, because every block mask (0x10, 0x19,
            // 0x1a, 0x1c) contains 0x10, so the next executeBindings runs all of them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a new instance reports pending work even before
            // invalidateAll; only executeBindings resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 165 is accepted, and any other id returns false so the caller knows
        // this binding has no such variable.
        if (165 == variableId) {
            setViewModel((com.selravik.kompis.searchbrowse.SearchBrowseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selravik.kompis.searchbrowse.SearchBrowseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so the next pass re-reads all three
            // LiveData values from the new view model and re-registers their observers. Bit 0x10
            // is not set, so login, recent-viewed and slider visibility are not refreshed.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property observers under the same id 165 that setVariable accepts, then
        // schedules a rebind.
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is shouldShimmerShow, 1
        // is isBrowseProductsVisible and 2 is shouldShimmerShowForSlider, and their handlers set
        // dirty bits 0x1, 0x2 and 0x4. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldShimmerShow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBrowseProductsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShimmerShowForSlider((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShouldShimmerShow(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldShimmerShow, int fieldId) {
        // Only fieldId 0 marks the binding dirty, and returning true tells the base class that a
        // rebind is needed; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBrowseProductsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBrowseProductsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShimmerShowForSlider(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldShimmerShowForSlider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // The mask is copied and cleared under the lock, so bits set by another thread during
            // this pass stay in mDirtyFlags for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps one view model instance for the whole pass even if setViewModel
        // runs at the same time.
        SearchBrowseViewModel viewModel = mViewModel;
        int llMultipleSliderVisibility = 0;
        int viewModelShouldShimmerShowViewVISIBLEViewGONE = 0;
        int viewModelIsBrowseProductsVisibleViewVISIBLEViewGONE = 0;
        int viewModelShouldShimmerShowForSliderViewVISIBLEViewGONE = 0;

        // This block runs only with bit 0x10, which is set only by invalidateAll or the all-ones
        // start value. setViewModel or a LiveData change alone never refreshes login-based,
        // recent-viewed or slider visibility.
        if ((dirtyFlags & 0x10L) != 0) {

                // read IkeaAppManager.getMultipleSlider()
                SliderResponseModel multipleSlider = IkeaAppManager.getMultipleSlider();
            if((dirtyFlags & 0x10L) != 0) {
                // Each login check in this method calls
                // UserService.getInstance().getUser().isLoggedIn() again, so every read reflects
                // the state at that moment.
                if(UserService.getInstance().getUser().isLoggedIn()) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(IkeaAppManager.getRecentViewed() != null) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(multipleSlider != null) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(IkeaAppManager.getRecentViewed() != null && IkeaAppManager.getRecentViewed().size() > 0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // the slider row is only shown when a slider model is present
                llMultipleSliderVisibility = ((multipleSlider != null) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x19 is 0x10 | 0x8 | 0x1, so this block runs on invalidateAll, on a new view model, or
        // when shouldShimmerShow changes.
        if ((dirtyFlags & 0x19L) != 0) {

                LiveData<java.lang.Boolean> viewModelShouldShimmerShow = null;
                if (viewModel != null) {
                    // read viewModel.shouldShimmerShow
                    viewModelShouldShimmerShow = viewModel.getShouldShimmerShow();
                }
                // Slot 0 is re-registered even when the LiveData is null, so switching to a view
                // model without it drops the earlier subscription.
                updateLiveDataRegistration(0, viewModelShouldShimmerShow);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShimmerShow.getValue())
                boolean shouldShimmerShow = ViewDataBinding.safeUnbox(viewModelShouldShimmerShow != null ? viewModelShouldShimmerShow.getValue() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(shouldShimmerShow) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // safeUnbox turns a null LiveData or a null value into false; for example, with no
                // view model set, the shimmer container becomes GONE.
                viewModelShouldShimmerShowViewVISIBLEViewGONE = ((shouldShimmerShow) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x1a is 0x10 | 0x8 | 0x2, so this block runs on invalidateAll, on a new view model, or
        // when isBrowseProductsVisible changes.
        if ((dirtyFlags & 0x1aL) != 0) {

                LiveData<java.lang.Boolean> viewModelIsBrowseProductsVisible = null;
                if (viewModel != null) {
                    // read viewModel.isBrowseProductsVisible
                    viewModelIsBrowseProductsVisible = viewModel.isBrowseProductsVisible();
                }
                // Slot 1 follows the same registration rule as slot 0, and a null LiveData or a
                // null value yields false, which hides the browse strip.
                updateLiveDataRegistration(1, viewModelIsBrowseProductsVisible);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBrowseProductsVisible.getValue())
                boolean browseProductsVisible = ViewDataBinding.safeUnbox(viewModelIsBrowseProductsVisible != null ? viewModelIsBrowseProductsVisible.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(browseProductsVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                viewModelIsBrowseProductsVisibleViewVISIBLEViewGONE = ((browseProductsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x1c is 0x10 | 0x8 | 0x4, so this block runs on invalidateAll, on a new view model, or
        // when shouldShimmerShowForSlider changes.
        if ((dirtyFlags & 0x1cL) != 0) {

                LiveData<java.lang.Boolean> viewModelShouldShimmerShowForSlider = null;
                if (viewModel != null) {
                    // read viewModel.shouldShimmerShowForSlider
                    viewModelShouldShimmerShowForSlider = viewModel.getShouldShimmerShowForSlider();
                }
                updateLiveDataRegistration(2, viewModelShouldShimmerShowForSlider);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShimmerShowForSlider.getValue())
                boolean shouldShimmerShowForSlider = ViewDataBinding.safeUnbox(viewModelShouldShimmerShowForSlider != null ? viewModelShouldShimmerShowForSlider.getValue() : null);
            if((dirtyFlags & 0x1cL) != 0) {
                if(shouldShimmerShowForSlider) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                viewModelShouldShimmerShowForSliderViewVISIBLEViewGONE = ((shouldShimmerShowForSlider) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only in this block because they never change after
            // construction. The login button, signup button, prompt texts and prompt container all
            // follow one rule: GONE when the user is logged in and VISIBLE otherwise.
            this.btnLogin.setOnClickListener(mCallback7);
            this.btnLogin.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE);
            this.btnSignup.setOnClickListener(mCallback6);
            this.btnSignup.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE);
            this.etSearch.setOnClickListener(mCallback2);
            this.llMultipleSlider.setVisibility(llMultipleSliderVisibility);
            this.mboundView12.setOnClickListener(mCallback5);
            // The end margin of the browse-products tile depends on the language code read at bind
            // time, so a language change is applied only after invalidateAll.
            com.selravik.kompis.util.BindingUtil.bindMarginEndForBrowseProductView(this.mboundView12, com.selravik.kompis.base.AppConfigManager.getInstance().getLanguageCode());
            // The recently viewed title, list and clear button are shown only when the list is
            // non-null and has at least one entry; a null list and an empty list both hide all
            // three.
            this.rvRecentlyViewed.setVisibility(IkeaAppManager.getRecentViewed() != null && IkeaAppManager.getRecentViewed().size() > 0 ? View.VISIBLE : View.GONE);
            this.tvClear.setOnClickListener(mCallback3);
            this.tvClear.setVisibility(IkeaAppManager.getRecentViewed() != null && IkeaAppManager.getRecentViewed().size() > 0 ? View.VISIBLE : View.GONE);
            this.tvMakeMost.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE);
            this.tvRecentlyViewed.setVisibility(IkeaAppManager.getRecentViewed() != null && IkeaAppManager.getRecentViewed().size() > 0 ? View.VISIBLE : View.GONE);
            this.tvSignupOrLogin.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE);
            // This view gets its listener here but its visibility in the 0x1a block, so
            // isBrowseProductsVisible can hide it without touching the listener.
            this.tvViewAllBrowseProducts.setOnClickListener(mCallback4);
            this.viewLoginSignup.setVisibility(UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE);
            // The test is negated, but the outcome matches the other login-prompt views: VISIBLE
            // when logged out and GONE when logged in.
            this.viewSpace.setVisibility(!UserService.getInstance().getUser().isLoggedIn() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The horizontal browse strip, its title and the view-all link share one value, so a
            // false or null isBrowseProductsVisible hides all three together.
            this.hsvBrowseProducts.setVisibility(viewModelIsBrowseProductsVisibleViewVISIBLEViewGONE);
            this.tvBrowseProducts.setVisibility(viewModelIsBrowseProductsVisibleViewVISIBLEViewGONE);
            this.tvViewAllBrowseProducts.setVisibility(viewModelIsBrowseProductsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.shimmerViewContainer.setVisibility(viewModelShouldShimmerShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.shimmerViewSliderContainer.setVisibility(viewModelShouldShimmerShowForSliderViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 is the search field, 2 is clear-recent, 3 is the view-all
        // link, 4 is the browse tile (mboundView12), 5 is signup and 6 is login. Ids 3 and 4 lead
        // to the same view-model action.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SearchBrowseViewModel viewModel = mViewModel;
                // A click before setViewModel, or after it has been set to null, does nothing.
                if (viewModel != null) {
                    viewModel.searchClick();
                }
                break;
            }
            case 2: {
                SearchBrowseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clearRecentViewed();
                }
                break;
            }
            case 3: {
                SearchBrowseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.viewAllBrowseProducts();
                }
                break;
            }
            case 4: {
                SearchBrowseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.viewAllBrowseProducts();
                }
                break;
            }
            case 5: {
                SearchBrowseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToSignupScreen();
                }
                break;
            }
            case 6: {
                SearchBrowseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToLoginScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldShimmerShow
        flag 1 (0x2L): viewModel.isBrowseProductsVisible
        flag 2 (0x4L): viewModel.shouldShimmerShowForSlider
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.shouldShimmerShow.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.shouldShimmerShow.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.shouldShimmerShowForSlider.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.shouldShimmerShowForSlider.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): IkeaAppManager.getMultipleSlider() != null ? View.VISIBLE : View.GONE
        flag 10 (0x400L): IkeaAppManager.getMultipleSlider() != null ? View.VISIBLE : View.GONE
        flag 11 (0x800L): IkeaAppManager.getRecentViewed() != null
        flag 12 (0x1000L): IkeaAppManager.getRecentViewed() != null
        flag 13 (0x2000L): UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): UserService.getInstance().getUser().isLoggedIn() ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): IkeaAppManager.getRecentViewed().size() > 0 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): IkeaAppManager.getRecentViewed().size() > 0 ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isBrowseProductsVisible.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.isBrowseProductsVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
