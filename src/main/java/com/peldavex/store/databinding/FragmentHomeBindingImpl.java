/*
 * Binds the home screen layout to its view models. The constructor captures views and included
 * child bindings from the inflated tree. The setters store new view models and mark dirty bits,
 * and executeBindings later turns those bits into visibility changes and child-binding updates.
 * Observed view-model fields report changes through onFieldChange, which maps each change to a bit
 * in mDirtyFlags, so the next pass refreshes only the affected views. mDirtyFlags is shared state
 * guarded by synchronized(this): setters and change callbacks set bits, and executeBindings takes
 * and clears them in one step, while child bindings get invalidation, lifecycle owner and
 * execution in step with this one.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

/**
 * Views and child bindings that are not passed to the base constructor are kept in the mboundView
 * fields below.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 29 binding slots. Each setIncludes call names the container slot, the included
        // layout and the slot that receives its binding. For example, the five tiles inside the
        // container at slot 8 land in slots 18 to 22, and home_fragment_tile appears twice, at 20
        // and 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"list_row_home_switcher"},
            new int[] {16},
            new int[] {R.layout.list_row_home_switcher});
        sIncludes.setIncludes(2, 
            new String[] {"carousel_with_header"},
            new int[] {17},
            new int[] {R.layout.carousel_with_header});
        sIncludes.setIncludes(8, 
            new String[] {"store_information_tile", "account_information_tile", "home_fragment_tile", "home_fragment_tile", "task_rabbit_tile"},
            new int[] {18, 19, 20, 21, 22},
            new int[] {R.layout.store_information_tile, R.layout.account_information_tile, R.layout.home_fragment_tile, R.layout.home_fragment_tile, R.layout.task_rabbit_tile});
        // Maps view ids to slots so mapBindings can place these views; slot 15 is later wrapped
        // with FollowUsViewBinding.bind, and the rest go straight to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.social_view, 15);
        sViewsWithIds.put(R.id.nsv_home, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.search_button, 25);
        sViewsWithIds.put(R.id.textView7, 26);
        sViewsWithIds.put(R.id.rv_banner, 27);
        sViewsWithIds.put(R.id.ll_multiple_slider, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Carousel binding from slot 17; executeBindings sets its root visibility from the header-tab
     * setting.
     */
    @NonNull
    private final CarouselWithHeaderBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Slots 9 to 14 are wrapped with bind only when the view exists, so these six fields are null
     * when the layout lacks those views.
     */
    @Nullable
    private final ListRowPopularItemsLabelShimmerBinding mboundView61;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @Nullable
    private final ListRowPopularItemsShimmerBinding mboundView71;
    @Nullable
    private final ListRowPopularItemsShimmerBinding mboundView72;
    @Nullable
    private final ListRowPopularItemsShimmerBinding mboundView73;
    @Nullable
    private final ListRowPopularItemsShimmerBinding mboundView74;
    @Nullable
    private final ListRowPopularItemsShimmerBinding mboundView75;
    /**
     * Tile bindings from slots 18, 19 and 20; executeBindings hands them store, account and tiles,
     * and gives slot 20 the AR tile type.
     */
    @NonNull
    private final StoreInformationTileBinding mboundView8;
    @NonNull
    private final AccountInformationTileBinding mboundView81;
    @NonNull
    private final HomeFragmentTileBinding mboundView82;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 29-entry array using sIncludes and
        // sViewsWithIds; the private constructor then picks views and bindings out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed to the base class is the number of observer slots, matching local field ids
        // 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (HomeFragmentTileBinding) bindings[21]
            , (androidx.gridlayout.widget.GridLayout) bindings[8]
            , (ListRowHomeSwitcherBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (bindings[15] != null) ? FollowUsViewBinding.bind((android.view.View) bindings[15]) : null
            , (com.selravik.kompis.taskrabbit.databinding.TaskRabbitTileBinding) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.ImageButton) bindings[3]
            );
        // Once a view is captured, its tag is cleared, and each included binding is registered
        // with setContainedBinding so it is tied to this parent.
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.digitalTicketTile);
        this.gridView.setTag(null);
        setContainedBinding(this.includeHomeSwitch);
        this.llParent.setTag(null);
        // These fields belong to this class, so they can only be assigned after super returns,
        // from the same bindings array.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (CarouselWithHeaderBinding) bindings[17];
        setContainedBinding(this.mboundView21);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // bind is only called when slot 9 holds a view; otherwise the field stays null.
        this.mboundView61 = (bindings[9] != null) ? ListRowPopularItemsLabelShimmerBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (bindings[10] != null) ? ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView72 = (bindings[11] != null) ? ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView73 = (bindings[12] != null) ? ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView74 = (bindings[13] != null) ? ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView75 = (bindings[14] != null) ? ListRowPopularItemsShimmerBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView8 = (StoreInformationTileBinding) bindings[18];
        setContainedBinding(this.mboundView8);
        this.mboundView81 = (AccountInformationTileBinding) bindings[19];
        setContainedBinding(this.mboundView81);
        this.mboundView82 = (HomeFragmentTileBinding) bindings[20];
        setContainedBinding(this.mboundView82);
        this.scanProduct.setTag(null);
        this.shimmerViewSliderContainer.setTag(null);
        setContainedBinding(this.taskRabbitTile);
        this.visualSearch.setTag(null);
        // Tags the root with this binding, then forces a full first pass so the first
        // executeBindings sets every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is the full-refresh bit. Every mask tested in executeBindings includes
                // it, so this one bit makes the next pass recompute all views. It also overwrites
                // any bits already set, including the all-ones initial value.
                mDirtyFlags = 0x8000L;
        }
        // Each included binding is invalidated too, so a full refresh reaches the switcher,
        // carousel and every tile.
        includeHomeSwitch.invalidateAll();
        mboundView21.invalidateAll();
        mboundView8.invalidateAll();
        mboundView81.invalidateAll();
        mboundView82.invalidateAll();
        digitalTicketTile.invalidateAll();
        taskRabbitTile.invalidateAll();
        // Schedules the pass rather than running it here, so several invalidations before it runs
        // end up in one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then each child in turn; the first child with
        // pending work returns true without asking the rest.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHomeSwitch.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        if (mboundView82.hasPendingBindings()) {
            return true;
        }
        if (digitalTicketTile.hasPendingBindings()) {
            return true;
        }
        if (taskRabbitTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each numeric id selects one setter, and an unknown id changes nothing and returns false.
        // A value of the wrong type for a known id fails the cast with ClassCastException, while
        // null passes the cast and clears that variable.
        boolean variableSet = true;
        if (154 == variableId) {
            setTiles((com.selravik.kompis.fragments.TilesViewModel) variable);
        }
        else if (137 == variableId) {
            setStore((com.selravik.kompis.fragments.StoreInformationViewModel) variable);
        }
        else if (157 == variableId) {
            setToolbarViewModel((com.selravik.kompis.fragments.ToolbarViewModel) variable);
        }
        else if (147 == variableId) {
            setTaskRabbit((com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel) variable);
        }
        else if (1 == variableId) {
            setAccount((com.selravik.kompis.fragments.AccountInformationViewModel) variable);
        }
        else if (165 == variableId) {
            setViewModel((com.selravik.kompis.fragments.HomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTiles(@Nullable com.selravik.kompis.fragments.TilesViewModel Tiles) {
        // Moves observer slot 1 from the old tiles object to the new one, so onChangeTiles hears
        // only the current object. Bit 0x2 then marks every tiles-dependent block dirty: both tile
        // visibilities and the tiles handed to both home_fragment_tile bindings.
        updateRegistration(1, Tiles);
        this.mTiles = Tiles;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    @Override
    public void setStore(@Nullable com.selravik.kompis.fragments.StoreInformationViewModel Store) {
        // Same pattern as setTiles with observer slot 4 and bit 0x10; executeBindings only
        // forwards store to the store tile under mask 0x8010.
        updateRegistration(4, Store);
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setToolbarViewModel(@Nullable com.selravik.kompis.fragments.ToolbarViewModel ToolbarViewModel) {
        // Observer slot 5 and bit 0x20; that bit is in both masks 0xa020 and 0xc020, so both
        // toolbar buttons are recomputed.
        updateRegistration(5, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setTaskRabbit(@Nullable com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel TaskRabbit) {
        // No observer is registered for this object itself. Its isEnabled field is registered in
        // slot 2 during executeBindings, so bit 0x200 forces that lookup to run again (mask
        // 0x8204) and hands the object to the tile (mask 0x8200).
        this.mTaskRabbit = TaskRabbit;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable com.selravik.kompis.fragments.AccountInformationViewModel Account) {
        // Observer slot 8 and bit 0x100; only the account tile reads it, under mask 0x8100.
        updateRegistration(8, Account);
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selravik.kompis.fragments.HomeVM ViewModel) {
        // As in setTaskRabbit, nothing is registered here; bit 0x400 makes executeBindings fetch
        // this object's LiveData and register it in slot 3.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData registered in slot 3 is observed through this owner, and each included
        // binding gets the same owner for its own observations.
        super.setLifecycleOwner(lifecycleOwner);
        includeHomeSwitch.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
        mboundView82.setLifecycleOwner(lifecycleOwner);
        digitalTicketTile.setLifecycleOwner(lifecycleOwner);
        taskRabbitTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 tiles, 2 taskRabbit.isEnabled(),
        // 3 the shimmer LiveData, 4 store, 5 toolbar, 8 account. The result says whether the
        // change was recognized, and any slot outside 0 to 8 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTaskRabbitTile((com.selravik.kompis.taskrabbit.databinding.TaskRabbitTileBinding) object, fieldId);
            case 1 :
                return onChangeTiles((com.selravik.kompis.fragments.TilesViewModel) object, fieldId);
            case 2 :
                return onChangeTaskRabbitEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShimmerShowForSlider((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeStore((com.selravik.kompis.fragments.StoreInformationViewModel) object, fieldId);
            case 5 :
                return onChangeToolbarViewModel((com.selravik.kompis.fragments.ToolbarViewModel) object, fieldId);
            case 6 :
                return onChangeDigitalTicketTile((HomeFragmentTileBinding) object, fieldId);
            case 7 :
                return onChangeIncludeHomeSwitch((ListRowHomeSwitcherBinding) object, fieldId);
            case 8 :
                return onChangeAccount((com.selravik.kompis.fragments.AccountInformationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is recognized here and in the other single-bit handlers; any other id returns
     * false and leaves the flags alone.
     */
    private boolean onChangeTaskRabbitTile(com.selravik.kompis.taskrabbit.databinding.TaskRabbitTileBinding TaskRabbitTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTiles(com.selravik.kompis.fragments.TilesViewModel Tiles, int fieldId) {
        // fieldId 0 means the whole object changed and reuses setTiles' bit. 106 and 112 set the
        // bits the mapping lists for showArTile and showDigitalTicketTile. For example, 106 sets
        // 0x800, which matches mask 0x8802 but not 0x9002, so only the AR tile is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached when the Boolean inside taskRabbit.isEnabled() is set; bit 0x4 is in mask 0x8204,
     * which re-reads the value and redoes the tile's visibility.
     */
    private boolean onChangeTaskRabbitEnabled(androidx.databinding.ObservableField<java.lang.Boolean> TaskRabbitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0x8408, which re-reads the LiveData value and redoes the shimmer
     * container's visibility.
     */
    private boolean onChangeViewModelShouldShimmerShowForSlider(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldShimmerShowForSlider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStore(com.selravik.kompis.fragments.StoreInformationViewModel Store, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(com.selravik.kompis.fragments.ToolbarViewModel ToolbarViewModel, int fieldId) {
        // 167 and 96 set the bits mapped to visualSearchEnabled and scannerEnabled. For example,
        // 96 sets 0x4000: outer mask 0xe020 passes, 0xa020 fails and 0xc020 passes, so only
        // scanProduct's visibility is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigitalTicketTile(HomeFragmentTileBinding DigitalTicketTile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeSwitch(ListRowHomeSwitcherBinding IncludeHomeSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(com.selravik.kompis.fragments.AccountInformationViewModel Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and schedules another pass, instead of being wiped by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view-model field is read once into a local, so the whole pass works from the same
        // references.
        com.selravik.kompis.fragments.TilesViewModel tiles = mTiles;
        com.selravik.kompis.fragments.StoreInformationViewModel store = mStore;
        com.selravik.kompis.fragments.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel taskRabbit = mTaskRabbit;
        com.selravik.kompis.fragments.AccountInformationViewModel account = mAccount;
        com.selravik.kompis.fragments.HomeVM viewModel = mViewModel;
        // These defaults are 0, which is View.VISIBLE. Each value is applied only under the same
        // mask that computes it, so a default never reaches a view.
        int viewModelShimmerVisibility = 0;
        int tilesShowArTileVisibility = 0;
        int tilesShowDigitalTicketTileVisibility = 0;
        int scanProductVisibility = 0;
        int taskRabbitTileVisibility = 0;
        int visualSearchVisibility = 0;

        // 0x9802 joins full refresh, tiles replaced and both tiles fields; the inner masks split
        // it so a showArTile event skips the digital-ticket lookup.
        if ((dirtyFlags & 0x9802L) != 0) {


                // A null tiles object reads as false, so the AR tile is hidden.
                if ((dirtyFlags & 0x8802L) != 0) {
                        // read tiles.isShowArTile()
                        boolean tilesShowArTile = ((tiles != null) ? tiles.isShowArTile() : false);
                    // Branch bits go only into the local copy; mDirtyFlags was already cleared, so
                    // they last just for this pass.
                    if((dirtyFlags & 0x8802L) != 0) {
                        if(tilesShowArTile) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // read tiles.isShowArTile() ? View.VISIBLE : View.GONE
                        tilesShowArTileVisibility = tilesShowArTile ?
                            android.view.View.VISIBLE :
                            android.view.View.GONE;
                }
                // Same as the AR case with the showDigitalTicketTile bit 0x1000; null tiles hides
                // this tile too.
                if ((dirtyFlags & 0x9002L) != 0) {
                        // read tiles.isShowDigitalTicketTile()
                        boolean tilesShowDigitalTicketTile = ((tiles != null) ? tiles.isShowDigitalTicketTile() : false);
                    if((dirtyFlags & 0x9002L) != 0) {
                        if(tilesShowDigitalTicketTile) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                        // read tiles.isShowDigitalTicketTile() ? View.VISIBLE : View.GONE
                        tilesShowDigitalTicketTileVisibility = tilesShowDigitalTicketTile ?
                            android.view.View.VISIBLE :
                            android.view.View.GONE;
                }
        }

        // The header-tab setting is read only on a full refresh, so a later change to it shows up
        // after the next invalidateAll, not on any field event.
        if ((dirtyFlags & 0x8000L) != 0) {

                if ((dirtyFlags & 0x8000L) != 0) {
                        if(com.selravik.kompis.base.util.AppRemoteConfig.getInstance().isHeaderTabEnabled()) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                }
        }
        if ((dirtyFlags & 0xe020L) != 0) {


                // A null toolbarViewModel reads as false and hides visualSearch.
                if ((dirtyFlags & 0xa020L) != 0) {
                        // read (toolbarViewModel.isVisualSearchEnabled())
                        boolean toolbarViewModelVisualSearchEnabled = ((toolbarViewModel != null) ? toolbarViewModel.isVisualSearchEnabled() : false);
                    if((dirtyFlags & 0xa020L) != 0) {
                        if(toolbarViewModelVisualSearchEnabled) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                        // read (toolbarViewModel.isVisualSearchEnabled()) ? View.VISIBLE : View.GONE
                        visualSearchVisibility = (toolbarViewModelVisualSearchEnabled) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Reached on a new toolbarViewModel, a scannerEnabled event or a full refresh; a
                // null toolbarViewModel leaves the flag false and hides scanProduct.
                if ((dirtyFlags & 0xc020L) != 0) {
                        boolean toolbarViewModelScannerEnabled = false;

                        if (toolbarViewModel != null) {
                                // read toolbarViewModel.isScannerEnabled()
                                toolbarViewModelScannerEnabled = toolbarViewModel.isScannerEnabled();
                        }
                    if((dirtyFlags & 0xc020L) != 0) {
                        if(toolbarViewModelScannerEnabled) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                        // read toolbarViewModel.isScannerEnabled() ? View.VISIBLE : View.GONE
                        scanProductVisibility = (toolbarViewModelScannerEnabled) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x8204L) != 0) {


                // Each run of this block registers the ObservableField from isEnabled() in slot 2,
                // replacing the field from any earlier taskRabbit. A null taskRabbit registers
                // null.
                if ((dirtyFlags & 0x8204L) != 0) {
                        androidx.databinding.ObservableField<java.lang.Boolean> taskRabbitEnabled = null;

                        if (taskRabbit != null) {
                                // read taskRabbit.isEnabled()
                                taskRabbitEnabled = taskRabbit.isEnabled();
                        }
                        updateRegistration(2, taskRabbitEnabled);
                        // read taskRabbit.isEnabled().get()
                        boolean taskRabbitEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((taskRabbitEnabled != null) ? taskRabbitEnabled.get() : null);
                    // safeUnbox turns a null field or null value into false, so a missing
                    // taskRabbit or unset flag hides the tile.
                    if((dirtyFlags & 0x8204L) != 0) {
                        if(taskRabbitEnabledUnboxed) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(taskRabbit.isEnabled().get()) ? View.VISIBLE : View.GONE
                        taskRabbitTileVisibility = (taskRabbitEnabledUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x8408L) != 0) {


                // Each run of this block registers the current view model's LiveData in slot 3, so
                // events from a replaced view model's LiveData no longer reach this binding.
                if ((dirtyFlags & 0x8408L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShimmerShowForSlider = null;

                        if (viewModel != null) {
                                // read viewModel.getShouldShimmerShowForSlider()
                                viewModelShouldShimmerShowForSlider = viewModel.getShouldShimmerShowForSlider();
                        }
                        updateLiveDataRegistration(3, viewModelShouldShimmerShowForSlider);
                        // read viewModel.getShouldShimmerShowForSlider().getValue()
                        boolean viewModelShouldShimmerShowForSliderUnboxed = androidx.databinding.ViewDataBinding.safeUnbox((viewModelShouldShimmerShowForSlider != null) ? viewModelShouldShimmerShowForSlider.getValue() : null);
                    // A null view model, null LiveData or null value all unbox to false and hide
                    // the shimmer container.
                    if((dirtyFlags & 0x8408L) != 0) {
                        if(viewModelShouldShimmerShowForSliderUnboxed) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShouldShimmerShowForSlider().getValue()) ? View.VISIBLE : View.GONE
                        viewModelShimmerVisibility = (viewModelShouldShimmerShowForSliderUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // Views are written only after all values are computed, each under the mask that computed
        // it.
        if ((dirtyFlags & 0x9002L) != 0) {

            this.digitalTicketTile.getRoot().setVisibility(tilesShowDigitalTicketTileVisibility);
        }
        // Tile types and the carousel visibility depend on no variable, so they are set only on a
        // full refresh. The two home_fragment_tile includes are told apart here: slot 21 is
        // DIGITAL_TICKET and slot 20 is AR.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.digitalTicketTile.setTileType(com.selravik.kompis.fragments.TilesViewModel.TileType.DIGITAL_TICKET);
            this.mboundView21.getRoot().setVisibility(com.selravik.kompis.base.util.AppRemoteConfig.getInstance().isHeaderTabEnabled() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView82.setTileType(com.selravik.kompis.fragments.TilesViewModel.TileType.AR);
        }
        // Both home_fragment_tile bindings receive the same tiles object, including null.
        if ((dirtyFlags & 0x8002L) != 0) {

            this.digitalTicketTile.setTiles(tiles);
            this.mboundView82.setTiles(tiles);
        }
        if ((dirtyFlags & 0x8010L) != 0) {

            this.mboundView8.setStore(store);
        }
        if ((dirtyFlags & 0x8100L) != 0) {

            this.mboundView81.setAccount(account);
        }
        if ((dirtyFlags & 0x8802L) != 0) {

            this.mboundView82.getRoot().setVisibility(tilesShowArTileVisibility);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            this.scanProduct.setVisibility(scanProductVisibility);
        }
        if ((dirtyFlags & 0x8408L) != 0) {

            this.shimmerViewSliderContainer.setVisibility(viewModelShimmerVisibility);
        }
        if ((dirtyFlags & 0x8204L) != 0) {

            this.taskRabbitTile.getRoot().setVisibility(taskRabbitTileVisibility);
        }
        // 0x8200 omits 0x4, so a change to the enabled value alone updates visibility without
        // handing the object to the tile again.
        if ((dirtyFlags & 0x8200L) != 0) {

            this.taskRabbitTile.setTaskRabbit(taskRabbit);
        }
        if ((dirtyFlags & 0xa020L) != 0) {

            this.visualSearch.setVisibility(visualSearchVisibility);
        }
        // Child bindings run last, after their variables and types were set above, so they bind
        // with this pass's values.
        executeBindingsOn(includeHomeSwitch);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView81);
        executeBindingsOn(mboundView82);
        executeBindingsOn(digitalTicketTile);
        executeBindingsOn(taskRabbitTile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taskRabbitTile
        flag 1 (0x2L): tiles
        flag 2 (0x4L): taskRabbit.enabled
        flag 3 (0x8L): viewModel.shouldShimmerShowForSlider
        flag 4 (0x10L): store
        flag 5 (0x20L): toolbarViewModel
        flag 6 (0x40L): digitalTicketTile
        flag 7 (0x80L): includeHomeSwitch
        flag 8 (0x100L): account
        flag 9 (0x200L): taskRabbit
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): tiles.showArTile
        flag 12 (0x1000L): tiles.showDigitalTicketTile
        flag 13 (0x2000L): toolbarViewModel.visualSearchEnabled
        flag 14 (0x4000L): toolbarViewModel.scannerEnabled
        flag 15 (0x8000L): null
        flag 16 (0x10000L): viewModel.shouldShimmerShowForSlider ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.shouldShimmerShowForSlider ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): tiles.showArTile ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): tiles.showArTile ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): toolbarViewModel.scannerEnabled ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): toolbarViewModel.scannerEnabled ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): taskRabbit.enabled ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): taskRabbit.enabled ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): toolbarViewModel.visualSearchEnabled ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): toolbarViewModel.visualSearchEnabled ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): tiles.showDigitalTicketTile ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): tiles.showDigitalTicketTile ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): AppRemoteConfig.getInstance().isHeaderTabEnabled() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): AppRemoteConfig.getInstance().isHeaderTabEnabled() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
