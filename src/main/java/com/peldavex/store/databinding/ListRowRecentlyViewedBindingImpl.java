/*
 * Binds a recently-viewed row: the root ConstraintLayout handles clicks and the ImageView shows
 * the item's thumbnail. The setters OR in 0x1 for the item and 0x2 for the listener, and
 * invalidateAll sets 0x4. executeBindings loads the image when 0x1 or 0x4 is set, and attaches the
 * click callback only when 0x4 is set. A click calls listener.recentViewedItemClick with the item
 * held at that moment.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.generated.callback.OnClickListener;

public class ListRowRecentlyViewedBindingImpl extends ListRowRecentlyViewedBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views without binding expressions exist here, so the bindings array holds only the root
     * in slot 0 and the image in slot 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback23;

    public ListRowRecentlyViewedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length, covering slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowRecentlyViewedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and 0x4 tests, so the next pass re-applies
                // everything.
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
        // 94 routes to the item setter and 57 to the listener setter. Any other id returns false.
        if (94 == variableId) {
            setRetailItemCommunication((com.selravik.kompis.base.products.model.RetailItemCommunication) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.searchbrowse.adapter.RecentlyViewedAdapter.RecentViewItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRetailItemCommunication(@Nullable com.selravik.kompis.base.products.model.RetailItemCommunication RetailItemCommunication) {
        this.mRetailItemCommunication = RetailItemCommunication;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested nowhere in executeBindings, because the listener is read only at click
     * time.
     */
    public void setListener(@Nullable com.selravik.kompis.searchbrowse.adapter.RecentlyViewedAdapter.RecentViewItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        com.selravik.kompis.searchbrowse.adapter.RecentlyViewedAdapter.RecentViewItemListener listener = mListener;
        java.lang.String retailItemCommunicationGetThumbnailImageURL = null;

        // 0x5 means the item changed or everything was invalidated. A null item is passed straight
        // to getThumbnailImageURL.
        if ((dirtyFlags & 0x5L) != 0) {



                // read com.selravik.kompis.util.Apputils.getThumbnailImageURL(retailItemCommunication)
                retailItemCommunicationGetThumbnailImageURL = com.selravik.kompis.util.Apputils.getThumbnailImageURL(retailItemCommunication);
        }
        // The callback instance never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.selravik.kompis.util.BindingUtil.bindImage(this.mboundView1, retailItemCommunicationGetThumbnailImageURL);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int mSourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // retailItemCommunication
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        // listener
        com.selravik.kompis.searchbrowse.adapter.RecentlyViewedAdapter.RecentViewItemListener listener = mListener;

        // There is only one callback, so the source id is ignored. The item is passed on even when
        // it is null.
        if (listener != null) {
            // listener != null

            // listener.recentViewedItemClick(retailItemCommunication)
            listener.recentViewedItemClick(retailItemCommunication);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
