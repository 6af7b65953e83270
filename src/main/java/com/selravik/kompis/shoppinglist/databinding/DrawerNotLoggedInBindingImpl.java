/*
 * Connects the footer's login button to the bound ChooseWishListViewModel through dirty bits.
 * setChooseWishList and whole-model change notices set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits and sets the button's click listener. The model itself
 * is observed in local slot 0. One OnClickListenerImpl is made on first need and then reused, each
 * pass pointing it at the current model.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.shoppinglist.BR;

/**
 * Binds the drawer footer to a ChooseWishListViewModel: its button opens the login screen.
 */
public class DrawerNotLoggedInBindingImpl extends DrawerNotLoggedInBinding  {

    /**
     * With no included layouts and no views that have only an id, mapBindings finds both views
     * from their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The login button, read from slot 1 of the bindings array.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mChooseWishListClickOnLoginAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public DrawerNotLoggedInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout, 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DrawerNotLoggedInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot, used to observe the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Bit 0x2 lies inside the 0x3 mask of executeBindings, so the listener is set again on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. The field starts with all bits set, so this reports true until
     * the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.chooseWishList and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.chooseWishList == variableId) {
            setChooseWishList((com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChooseWishList(@Nullable com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList) {
        // Registering first moves the watch from the old model to the new one. A null model leaves
        // slot 0 unregistered.
        updateRegistration(0, ChooseWishList);
        this.mChooseWishList = ChooseWishList;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebuild the button's click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chooseWishList);
        super.requestRebind();
    }

    /**
     * Slot 0 holds the model registered by setChooseWishList; other slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChooseWishList((com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (BR._all) sets bit 0x1. A notice about a single property returns
     * false and does not rebind.
     */
    private boolean onChangeChooseWishList(com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel ChooseWishList, int fieldId) {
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
        // Bits are copied and cleared in one locked step, so a change during the pass sets new
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel chooseWishList = mChooseWishList;
        android.view.View.OnClickListener chooseWishListClickOnLoginAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the listener stays null, and the button is left with no click
                // listener. Otherwise the shared OnClickListenerImpl is created once and pointed
                // at the current model.
                if (chooseWishList != null) {
                    // read chooseWishList::clickOnLogin
                    chooseWishListClickOnLoginAndroidViewViewOnClickListener = (((mChooseWishListClickOnLoginAndroidViewViewOnClickListener == null) ? (mChooseWishListClickOnLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChooseWishListClickOnLoginAndroidViewViewOnClickListener).setValue(chooseWishList));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(chooseWishListClickOnLoginAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that a tap is forwarded to; each binding pass replaces it.
         */
        private com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel value;
        /**
         * Returns null for a null value, so the caller removes the button's listener instead of
         * installing one with no model behind it.
         */
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // otherwise.
            this.value.clickOnLogin(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chooseWishList
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
