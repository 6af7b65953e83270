/*
 * Applies an AdditionalProductsViewModel to the sheet through a set of dirty bits. setProducts,
 * invalidateAll and change notices from the model's showProgressBar field each set a bit and
 * request a rebind. executeBindings later takes and clears the bits under the instance lock and
 * updates only the views those bits touch. The showProgressBar field is watched in local slot 0.
 * Each pass registers it again, so a model that hands out a new field object is followed.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.shoppinglist.BR;

/**
 * Binds the additional products sheet to an AdditionalProductsViewModel: its initializer sets up
 * the list, and its observable showProgressBar field shows or hides the progress bar.
 */
public class AdditionalProductsSheetBindingImpl extends AdditionalProductsSheetBinding  {

    /**
     * With no included layouts and no views that have only an id, mapBindings finds the three
     * views from their binding tags alone.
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
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AdditionalProductsSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array that the private constructor reads back by index: 0
        // is the root LinearLayout, 1 the list, 2 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdditionalProductsSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local slot is reserved for the showProgressBar observable.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The binding tags have done their job once the views are found, so they are cleared.
        this.additionalProductsList.setTag(null);
        this.additionalProductsProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding can find
        // it there.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both masks used in executeBindings, so the next pass redoes the
     * initializer and the visibility. It replaces any pending bits instead of adding to them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed. The field starts with all bits set, so a new binding
     * reports true until its first pass.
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
     * Only BR.products is accepted; any other id returns false, so the caller knows the variable
     * is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.products == variableId) {
            setProducts((com.selravik.kompis.shoppinglist.additional.AdditionalProductsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProducts(@Nullable com.selravik.kompis.shoppinglist.additional.AdditionalProductsViewModel Products) {
        // The model is stored before the bit is set, so the pass that the bit schedules reads the
        // new model.
        this.mProducts = Products;
        synchronized(this) {
            // Bit 0x2 makes the next pass read both the initializer and showProgressBar from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.products);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only slot registered, by executeBindings, and it holds showProgressBar. Other
     * slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductsShowProgressBar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (BR._all) sets bit 0x1. Returning true asks ViewDataBinding to
     * rebind; false leaves the notice without effect.
     */
    private boolean onChangeProductsShowProgressBar(androidx.databinding.ObservableField<java.lang.Boolean> ProductsShowProgressBar, int fieldId) {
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
        // Copying and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.databindings.RecyclerViewInitializer productsInitializer = null;
        java.lang.Boolean productsShowProgressBarGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> productsShowProgressBar = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductsShowProgressBarGet = false;
        int productsShowProgressBarViewVISIBLEViewGONE = 0;
        com.selravik.kompis.shoppinglist.additional.AdditionalProductsViewModel products = mProducts;

        // Example: when only showProgressBar changed, the bits are 0x1. They pass this test but
        // fail the 0x6 test below, so only the visibility is recomputed and the list keeps its
        // initializer.
        if ((dirtyFlags & 0x7L) != 0) {


            // The initializer is read only when the model itself changed or everything was
            // invalidated. With a null model it stays null, and setInitializer receives null.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (products != null) {
                        // read products.initializer
                        productsInitializer = products.getInitializer();
                    }
            }

                // showProgressBar is read on every pass that gets this far, because the 0x1 bit on
                // its own must still recompute the visibility.
                if (products != null) {
                    // read products.showProgressBar
                    productsShowProgressBar = products.getShowProgressBar();
                }
                // Registering slot 0 again moves the watch to the current field object. A null
                // model or field leaves nothing registered in the slot.
                updateRegistration(0, productsShowProgressBar);


                // safeUnbox turns a missing model, a missing field or a null value into false.
                if (productsShowProgressBar != null) {
                    // read products.showProgressBar.get()
                    productsShowProgressBarGet = productsShowProgressBar.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(products.showProgressBar.get())
                androidxDatabindingViewDataBindingSafeUnboxProductsShowProgressBarGet = androidx.databinding.ViewDataBinding.safeUnbox(productsShowProgressBarGet);
                // read androidx.databinding.ViewDataBinding.safeUnbox(products.showProgressBar.get()) ? View.VISIBLE : View.GONE
                productsShowProgressBarViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProductsShowProgressBarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.additionalProductsList, productsInitializer);
        }
        // The progress bar is VISIBLE only when showProgressBar holds true, and GONE in every
        // other case.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.additionalProductsProgress.setVisibility(productsShowProgressBarViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): products.showProgressBar
        flag 1 (0x2L): products
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
