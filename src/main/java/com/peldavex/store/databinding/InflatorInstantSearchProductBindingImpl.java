/*
 * Binds an InstantSearchData item and a listener to a product row. The image, name and description
 * are filled through BindingUtil helpers, and a click on the root RelativeLayout reports the
 * product id to the listener. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind; executeBindings then copies and clears the bits and refreshes only the parts they
 * cover. Nothing inside the item is observed, so a later change to its fields appears only after
 * the item is set again or invalidateAll is called.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;
import com.peldavex.store.generated.callback.OnClickListener;

public class InflatorInstantSearchProductBindingImpl extends InflatorInstantSearchProductBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding expression are found by id into slots 4 to 6. They follow the
        // root in slot 0 and the tagged image (1), name (2) and description (3), for seven slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.divider_view_end, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback8;

    public InflatorInstantSearchProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InflatorInstantSearchProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither variable is observed for property changes, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to find these views during mapping are cleared once they are bound.
        this.ivProductImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvProductName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets every bit to the full-refresh bit 0x4. Every mask in executeBindings
                // (0x5, 0x5, 0x4) contains this bit, so all views are rebound and the click
                // listener is attached.
                mDirtyFlags = 0x4L;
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
        // Id 55 sets the item and id 57 sets the listener; any other id returns false.
        if (55 == variableId) {
            setInstantsearchproduct((com.selravik.kompis.siksearch.model.InstantSearchData) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstantsearchproduct(@Nullable com.selravik.kompis.siksearch.model.InstantSearchData Instantsearchproduct) {
        // The item is not registered for observation, so only this setter marks it dirty.
        this.mInstantsearchproduct = Instantsearchproduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so a new listener triggers a rebind pass
            // that changes no view. The click handler picks the listener up by reading mListener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so bits set during binding
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.siksearch.model.InstantSearchData instantsearchproduct = mInstantsearchproduct;
        com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener listener = mListener;
        java.lang.String instantsearchproductProductMainImageUrl = null;
        com.selravik.kompis.siksearch.model.Product instantsearchproductProduct = null;

        // With 0x1 or 0x4 set, the image URL is read with null checks at each step. For example,
        // if the item is set but its product is null, the URL stays null and null is passed to
        // instantSearchImage.
        if ((dirtyFlags & 0x5L) != 0) {



                // read instantsearchproduct.product
                instantsearchproductProduct = ((instantsearchproduct != null) ? instantsearchproduct.getProduct() : null);


                if (instantsearchproductProduct != null) {
                    // read instantsearchproduct.product.mainImageUrl
                    instantsearchproductProductMainImageUrl = instantsearchproductProduct.getMainImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text helpers receive the whole item, even when it is null.
            com.selravik.kompis.util.BindingUtil.instantSearchImage(this.ivProductImg, instantsearchproductProductMainImageUrl);
            com.selravik.kompis.util.BindingUtil.instantProductDesc(this.tvDescription, instantsearchproduct);
            com.selravik.kompis.util.BindingUtil.instantProductName(this.tvProductName, instantsearchproduct);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh. The callback reads the current item and listener at
            // click time, so neither setter needs to reattach it.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // instantsearchproduct
        com.selravik.kompis.siksearch.model.InstantSearchData instantsearchproduct = mInstantsearchproduct;
        // listener
        com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener listener = mListener;
        // listener != null and instantsearchproduct != null
        boolean listenerJavaLangObjectNull = false;



        // Both must be non-null, and the product is checked next. For example, a listener paired
        // with an item whose product is null ignores the click.
        listenerJavaLangObjectNull = (listener) != (null) && (instantsearchproduct) != (null);
        if (listenerJavaLangObjectNull) {
            com.selravik.kompis.siksearch.model.Product instantsearchproductProduct = instantsearchproduct.getProduct();
            if (instantsearchproductProduct != null) {
                listener.productClick(instantsearchproductProduct.getId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instantsearchproduct
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
