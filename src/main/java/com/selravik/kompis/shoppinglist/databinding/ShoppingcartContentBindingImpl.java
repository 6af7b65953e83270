/*
 * Keeps a drawer-based shopping cart layout in step with two observable view models. The price
 * message model drives price texts, visibilities and click listeners, and the wish-list model
 * drives a logged-in visibility. Setters and property-change callbacks only OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, reads only the properties whose bits are set, and writes only the affected views. It then
 * runs the included bottom-sheet and footer bindings, which also get their lifecycle owner,
 * invalidation and view model from this binding.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class ShoppingcartContentBindingImpl extends ShoppingcartContentBinding  {

    /**
     * The layout has 28 binding slots. The view in slot 1 includes the online price bottom sheet,
     * whose binding goes to slot 19. The view in slot 14 includes the not-logged-in drawer layout,
     * whose binding goes to slot 20.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"online_price_bottom_sheet"},
            new int[] {19},
            new int[] {R.layout.online_price_bottom_sheet});
        sIncludes.setIncludes(14, 
            new String[] {"drawer_not_logged_in"},
            new int[] {20},
            new int[] {R.layout.drawer_not_logged_in});
        // Maps view IDs to binding slots, so mapBindings can place views that are found only by ID
        // (slots 18 and 21 to 27) into the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wish_list_nav_header, 18);
        sViewsWithIds.put(R.id.swiperefresh, 21);
        sViewsWithIds.put(R.id.sl_recyclerview, 22);
        sViewsWithIds.put(R.id.change_state_progressBar_layout, 23);
        sViewsWithIds.put(R.id.change_state_progressBar, 24);
        sViewsWithIds.put(R.id.navigation_view, 25);
        sViewsWithIds.put(R.id.left_drawer_list, 26);
        sViewsWithIds.put(R.id.icon_not_logged_in_info, 27);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    /**
     * Binding of the included bottom sheet; invalidation, pending-work checks, the lifecycle owner
     * and the price message model are all forwarded to it from this binding.
     */
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @Nullable
    private final com.selravik.kompis.base.databinding.ContentLoadingAnimationModalBinding mboundView21;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.ShoppingcartToolbarBinding mboundView3;
    /**
     * A single click listener cached across rebinds, so a new model only retargets it instead of
     * creating a new listener.
     */
    private OnClickListenerImpl mPriceMessageOnFamilyMessageClickListener;

    /**
     * mapBindings walks the inflated root and fills a 28-entry array, indexed by binding slot,
     * that the private constructor reads.
     */
    public ShoppingcartContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange. Each
     * slot is cast to its view type in the order the base constructor expects.
     */
    private ShoppingcartContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ListView) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.selravik.kompis.shoppinglist.databinding.DrawerNotLoggedInBinding) bindings[20]
            , (bindings[18] != null) ? com.selravik.kompis.shoppinglist.databinding.WishListNavHeaderBinding.bind((android.view.View) bindings[18]) : null
            );
        // These views were located through their layout tags; each tag is cleared once the view is
        // held in a field.
        this.checkoutButton.setTag(null);
        this.deliveryPriceButton.setTag(null);
        this.drawerLayout.setTag(null);
        this.familyMessage.setTag(null);
        this.mainContentLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBinding) bindings[19];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slots 17 and 16 are bound through their own binding class only when the view exists;
        // otherwise the field stays null.
        this.mboundView21 = (bindings[17] != null) ? com.selravik.kompis.base.databinding.ContentLoadingAnimationModalBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView3 = (bindings[16] != null) ? com.selravik.kompis.shoppinglist.databinding.ShoppingcartToolbarBinding.bind((android.view.View) bindings[16]) : null;
        this.onlineFamilyMessage.setTag(null);
        this.priceMessageLayout.setTag(null);
        this.priceMessageLayoutShadow.setTag(null);
        this.totalFamilyPrice.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPriceLabel.setTag(null);
        this.totalPriceRow.setTag(null);
        setContainedBinding(this.wishListNavFooter);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2000, so the first
        // executeBindings pass writes every bound view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x2000 is part of every mask tested in executeBindings, so
     * it alone refreshes everything. Both included bindings are invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        mboundView11.invalidateAll();
        wishListNavFooter.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then asks each included binding. Any
     * pending work anywhere returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (wishListNavFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter. Unknown ids return false, and a value of
     * the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.priceMessage == variableId) {
            setPriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) variable);
        }
        else if (BR.chooseWishList == variableId) {
            setChooseWishList((com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration on local field 0 moves the change listener to the new model, so its
     * property changes arrive in onFieldChange as field 0. Bit 0x1 is in every price-message mask,
     * so replacing the model refreshes all views that depend on it.
     */
    @Override
    public void setPriceMessage(@Nullable com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage) {
        updateRegistration(0, PriceMessage);
        this.mPriceMessage = PriceMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.priceMessage);
        super.requestRebind();
    }
    /**
     * Uses local field 2 and bit 0x4. That bit is in both 0x3004 (drawer visibility) and 0x2004
     * (handing the model to the footer).
     */
    @Override
    public void setChooseWishList(@Nullable com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList) {
        updateRegistration(2, ChooseWishList);
        this.mChooseWishList = ChooseWishList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chooseWishList);
        super.requestRebind();
    }

    /**
     * The owner is passed on to both included bindings so they observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        wishListNavFooter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called for changes on registered observables; returning true makes the base class request a
     * rebind. Unregistered field ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePriceMessage((com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel) object, fieldId);
            case 1 :
                return onChangeWishListNavFooter((com.selravik.kompis.shoppinglist.databinding.DrawerNotLoggedInBinding) object, fieldId);
            case 2 :
                return onChangeChooseWishList((com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns each property id into its own dirty bit, with BR._all mapping to 0x1, which refreshes
     * everything from this model. For example, a change to price sets 0x20; in executeBindings
     * only the 0x2021 blocks match, so just the totalPrice text is rewritten.
     */
    private boolean onChangePriceMessage(com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showInStorePriceView) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showFamilyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.inStoreFamilyPrice) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showOnlineFamilyMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showCheckoutButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.showDeliveryPriceButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all is recorded, as bit 0x2; any other field id returns false.
     */
    private boolean onChangeWishListNavFooter(com.selravik.kompis.shoppinglist.databinding.DrawerNotLoggedInBinding WishListNavFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x4 and a loggedIn change sets 0x1000. Both fall inside 0x3004,
     * but only 0x4 also re-passes the model to the footer.
     */
    private boolean onChangeChooseWishList(com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.loggedIn) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it computes values for the dirty bits, then it writes views, using
     * the same mask for each view in both phases.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null texts, false flags and 0. When PriceMessage is null, every flag
        // it drives maps to View.GONE and the texts are set to null.
        com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel PriceMessage = mPriceMessage;
        java.lang.String priceMessagePrice = null;
        boolean priceMessageShowFamilyPrice = false;
        int chooseWishListLoggedInViewGONE = 0;
        com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList = mChooseWishList;
        boolean priceMessageShowInStorePriceView = false;
        android.text.Spanned priceMessageMessage = null;
        int priceMessageShowInStorePriceViewVISIBLEViewGONE = 0;
        java.lang.String priceMessageInStoreFamilyPrice = null;
        boolean priceMessageShowCheckoutButton = false;
        int priceMessageShowFamilyPriceViewVISIBLEViewGONE = 0;
        boolean priceMessageShowDeliveryPriceButton = false;
        OnClickListenerImpl priceMessageOnFamilyMessageClickListener = null;
        int priceMessageShowPriceViewVISIBLEViewGONE = 0;
        boolean priceMessageShowOnlineFamilyMessage = false;
        boolean priceMessageShowPrice = false;
        int priceMessageShowCheckoutButtonViewVISIBLEViewGONE = 0;
        int chooseWishListLoggedInViewGONEViewVISIBLE = 0;
        int priceMessageShowDeliveryPriceButtonViewVISIBLEViewGONE = 0;
        int priceMessageShowOnlineFamilyMessageViewVISIBLEViewGONE = 0;

        // 0x2ff9 covers bit 0x1, bits 0x8 to 0x800 and 0x2000, which is every price-message bit.
        // When only wish-list bits are set, this whole section is skipped.
        if ((dirtyFlags & 0x2ff9L) != 0) {


            // Each inner mask is the property's own bit OR 0x1 (model replaced) OR 0x2000 (full
            // invalidate), so any of the three causes the property to be read again.
            if ((dirtyFlags & 0x2021L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.price
                        priceMessagePrice = PriceMessage.getPrice();
                    }
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.showFamilyPrice
                        priceMessageShowFamilyPrice = PriceMessage.isShowFamilyPrice();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(priceMessageShowFamilyPrice) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read priceMessage.showFamilyPrice ? View.VISIBLE : View.GONE
                    priceMessageShowFamilyPriceViewVISIBLEViewGONE = ((priceMessageShowFamilyPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only a model replacement or a full invalidate rewires the listener, since plain
            // property changes do not change which model handles clicks.
            if ((dirtyFlags & 0x2001L) != 0) {
                    if (PriceMessage != null) {
                        // read PriceMessageOnFamilyMessageClickListener
                        priceMessageOnFamilyMessageClickListener = mPriceMessageOnFamilyMessageClickListener;
                    // Creates the listener lazily on first use and keeps it in the field for later
                    // passes.
                    if (priceMessageOnFamilyMessageClickListener == null) {
                        priceMessageOnFamilyMessageClickListener = new OnClickListenerImpl();
                        mPriceMessageOnFamilyMessageClickListener = priceMessageOnFamilyMessageClickListener;
                    }
                    // setValue retargets the shared listener and returns it, because the model
                    // here is non-null.
                    priceMessageOnFamilyMessageClickListener = priceMessageOnFamilyMessageClickListener.setValue(PriceMessage);
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.showInStorePriceView
                        priceMessageShowInStorePriceView = PriceMessage.isShowInStorePriceView();
                    }
                if((dirtyFlags & 0x2009L) != 0) {
                    if(priceMessageShowInStorePriceView) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read priceMessage.showInStorePriceView ? View.VISIBLE : View.GONE
                    priceMessageShowInStorePriceViewVISIBLEViewGONE = ((priceMessageShowInStorePriceView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.inStoreFamilyPrice
                        priceMessageInStoreFamilyPrice = PriceMessage.getInStoreFamilyPrice();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.message
                        priceMessageMessage = PriceMessage.getMessage();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.showCheckoutButton
                        priceMessageShowCheckoutButton = PriceMessage.isShowCheckoutButton();
                    }
                if((dirtyFlags & 0x2401L) != 0) {
                    if(priceMessageShowCheckoutButton) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read priceMessage.showCheckoutButton ? View.VISIBLE : View.GONE
                    priceMessageShowCheckoutButtonViewVISIBLEViewGONE = ((priceMessageShowCheckoutButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.showDeliveryPriceButton
                        priceMessageShowDeliveryPriceButton = PriceMessage.isShowDeliveryPriceButton();
                    }
                if((dirtyFlags & 0x2801L) != 0) {
                    if(priceMessageShowDeliveryPriceButton) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read priceMessage.showDeliveryPriceButton ? View.VISIBLE : View.GONE
                    priceMessageShowDeliveryPriceButtonViewVISIBLEViewGONE = ((priceMessageShowDeliveryPriceButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.showOnlineFamilyMessage
                        priceMessageShowOnlineFamilyMessage = PriceMessage.isShowOnlineFamilyMessage();
                    }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(priceMessageShowOnlineFamilyMessage) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read priceMessage.showOnlineFamilyMessage ? View.VISIBLE : View.GONE
                    priceMessageShowOnlineFamilyMessageViewVISIBLEViewGONE = ((priceMessageShowOnlineFamilyMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                    if (PriceMessage != null) {
                        // read priceMessage.showPrice
                        priceMessageShowPrice = PriceMessage.isShowPrice();
                    }
                if((dirtyFlags & 0x2011L) != 0) {
                    if(priceMessageShowPrice) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read priceMessage.showPrice ? View.VISIBLE : View.GONE
                    priceMessageShowPriceViewVISIBLEViewGONE = ((priceMessageShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x3004 matches a new wish-list model (0x4), a loggedIn change (0x1000) or a full
        // invalidate (0x2000).
        if ((dirtyFlags & 0x3004L) != 0) {


                // A null model leaves the value at 0, which equals View.VISIBLE. A logged-in user
                // yields GONE; logged out yields VISIBLE.
                if (ChooseWishList != null) {
                    // read chooseWishList.loggedIn
                    chooseWishListLoggedInViewGONE = ChooseWishList.isLoggedIn()
                        ? View.GONE : View.VISIBLE;
                }
            if((dirtyFlags & 0x3004L) != 0) {
                if(chooseWishListLoggedInViewGONE == (View.GONE)) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }



                // read chooseWishList.loggedIn ? View.GONE : View.VISIBLE
                chooseWishListLoggedInViewGONEViewVISIBLE = chooseWishListLoggedInViewGONE == (View.VISIBLE)? (View.VISIBLE) : (View.GONE);
        }
        // Each view is written only under the same mask that computed its value. For example,
        // showCheckoutButton becoming false sets 0x400, which matches 0x2401, so checkoutButton is
        // set to GONE and nothing else in the price section changes.
        if ((dirtyFlags & 0x2401L) != 0) {

            this.checkoutButton.setVisibility(priceMessageShowCheckoutButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            this.deliveryPriceButton.setVisibility(priceMessageShowDeliveryPriceButtonViewVISIBLEViewGONE);
        }
        // On a new model or a full invalidate, both message views get the (possibly null) shared
        // listener and the bottom sheet receives the model.
        if ((dirtyFlags & 0x2001L) != 0) {

            this.familyMessage.setOnClickListener(priceMessageOnFamilyMessageClickListener);
                    this.mboundView11.setPriceMessage(PriceMessage);
                    this.onlineFamilyMessage.setOnClickListener(priceMessageOnFamilyMessageClickListener);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.familyMessage, priceMessageMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineFamilyMessage, priceMessageMessage);
        }
        // The same value drives mboundView15 and the footer root: they are shown when logged out
        // or when there is no model, and hidden when logged in.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.mboundView15.setVisibility(chooseWishListLoggedInViewGONEViewVISIBLE);
                    this.wishListNavFooter.getRoot().setVisibility(chooseWishListLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            this.onlineFamilyMessage.setVisibility(priceMessageShowOnlineFamilyMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            this.priceMessageLayout.setVisibility(priceMessageShowInStorePriceViewVISIBLEViewGONE);
                    this.priceMessageLayoutShadow.setVisibility(priceMessageShowInStorePriceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFamilyPrice, priceMessageInStoreFamilyPrice);
        }
        // showFamilyPrice drives the family price visibility and is also passed to the project's
        // textStrike adapter for totalPrice.
        if ((dirtyFlags & 0x2041L) != 0) {

            this.totalFamilyPrice.setVisibility(priceMessageShowFamilyPriceViewVISIBLEViewGONE);
            com.selravik.kompis.shoppinglist.bindings.TextViewBindings.textStrike(this.totalPrice, priceMessageShowFamilyPrice);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, priceMessagePrice);
        }
        // showPrice governs the price, its label and its row together, so all three are shown or
        // hidden as one.
        if ((dirtyFlags & 0x2011L) != 0) {

            this.totalPrice.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceLabel.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
            this.totalPriceRow.setVisibility(priceMessageShowPriceViewVISIBLEViewGONE);
        }
        // The footer gets the model only on replacement or a full invalidate; a loggedIn change
        // alone (0x1000) does not re-pass it.
        if ((dirtyFlags & 0x2004L) != 0) {

            this.wishListNavFooter.setChooseWishList(ChooseWishList);
        }
        // The included bindings run after this pass so they see values pushed just above, such as
        // the model handed to the bottom sheet.
        executeBindingsOn(mboundView11);
        executeBindingsOn(wishListNavFooter);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, retargeted on each rebind.
         */
        private com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel value;
        /**
         * Returns null for a null model, so no listener is installed; otherwise it returns itself,
         * which allows the chained assignment during binding.
         */
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model. A listener installed through setValue always
            // has a non-null model here.
            this.value.onFamilyMessageClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
