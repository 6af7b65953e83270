/*
 * Sets the visibility of a button row and its container from three remote-config checks. The row
 * has no bindable variables, so its only trigger is invalidateAll, which sets bit 0x1.
 * executeBindings then reads AppRemoteConfig.getInstance() afresh, turns each check into VISIBLE
 * or GONE, and applies the three values together. A config change therefore appears only after
 * another invalidateAll and the rebind that follows.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.util.AppRemoteConfig;
import com.peldavex.store.R;

public class ListRowHomeSwitcherBindingImpl extends ListRowHomeSwitcherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the one button that has an id is found by id, at slot 3; the other three views are
        // found by their tags.
        sViewsWithIds.put(R.id.layout_shop_ikea, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListRowHomeSwitcherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold the root ConstraintLayout at 0, the shop-food button at 1, the other
        // tagged button at 2 and the button with an id at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListRowHomeSwitcherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        // mapBindings has already located these views by their tags, so the tags are cleared now
        // that the references are held.
        this.layoutIkeaFamily.setTag(null);
        this.layoutShopFood.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit, so the first
        // executeBindings applies all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed is 0), so there are no field
        // changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }



        if ((dirtyFlags & 0x1L) != 0) {



            if (AppRemoteConfig.getInstance().shouldShowOnlineOutlet()) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x2L;
            }


            if (AppRemoteConfig.getInstance().shouldShowIkeaFamily()) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }


            if (AppRemoteConfig.getInstance().hideUrlTopBar()) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        int androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfigshouldShowOnlineOutletViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfigshouldShowIkeaFamilyViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfighideUrlTopBarViewGONEViewVISIBLE = 0;

        // Example: if shouldShowOnlineOutlet returns true, the shop-food button gets VISIBLE; if
        // it returns false, the button gets GONE. The second check sets the button at slot 2 the
        // same way.
        if ((dirtyFlags & 0x1L) != 0) {

                // read AppRemoteConfig.getInstance().shouldShowOnlineOutlet() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfigshouldShowOnlineOutletViewVISIBLEViewGONE = ((AppRemoteConfig.getInstance().shouldShowOnlineOutlet()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AppRemoteConfig.getInstance().shouldShowIkeaFamily() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfigshouldShowIkeaFamilyViewVISIBLEViewGONE = ((AppRemoteConfig.getInstance().shouldShowIkeaFamily()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read AppRemoteConfig.getInstance().hideUrlTopBar() ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfighideUrlTopBarViewGONEViewVISIBLE = ((AppRemoteConfig.getInstance().hideUrlTopBar()) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.layoutIkeaFamily.setVisibility(androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfigshouldShowIkeaFamilyViewVISIBLEViewGONE);
            this.layoutShopFood.setVisibility(androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfigshouldShowOnlineOutletViewVISIBLEViewGONE);
            // The third check is inverted: when hideUrlTopBar returns true, the whole root layout
            // is GONE, which hides all three buttons whatever their own visibility.
            this.mboundView0.setVisibility(androidxDatabindingViewDataBindingSafeUnboxingAppRemoteConfighideUrlTopBarViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
