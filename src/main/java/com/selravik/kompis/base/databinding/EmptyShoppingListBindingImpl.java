/*
 * Binds a StoreNameViewModel to the empty-state text view. The model's storeName becomes the text,
 * and its valid flag chooses VISIBLE or GONE. setStore and the observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, and updates only the properties whose inputs changed. The store is registered at local
 * field 0, which is how onFieldChange sends the model's property changes to onChangeStore.
 */
package com.selravik.kompis.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.BR;
import com.selravik.kompis.base.model.StoreNameViewModel;

/**
 * Writes the store name of a StoreNameViewModel into the empty state, and shows that line only
 * while the model is valid.
 */
public class EmptyShoppingListBindingImpl extends EmptyShoppingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The text view for the store name; its text and visibility are the only bound properties.
     */
    @NonNull
    private final TextView mboundView1;

    /**
     * Bits follow the mapping at the end: 0x1 store replaced, 0x2 storeName changed, 0x4 valid
     * changed, 0x8 full invalidate. The starting value of -1 marks everything pending until
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public EmptyShoppingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmptyShoppingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which the store registration uses.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // BR.store is the only id accepted. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (BR.store == variableId) {
            setStore((StoreNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(@Nullable StoreNameViewModel Store) {
        // Moves the observer from the previous model to this one, so changes on the old store no
        // longer mark this binding dirty.
        updateRegistration(0, Store);
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces this binding's own store property before the rebind is queued.
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStore((StoreNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStore(StoreNameViewModel Store, int fieldId) {
        // BR._all means every property changed, so the whole store is marked dirty rather than one
        // field.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.storeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties other than storeName and valid do not feed any view here, so they cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means changes made during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreNameViewModel store = mStore;
        String storeStoreName = null;
        boolean storeValid = false;
        int storeValidViewVISIBLEViewGONE = 0;

        // 0xf covers all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb combines store, storeName and full invalidate, which are the inputs of the text.
            // 0xd combines store, valid and full invalidate, which are the inputs of the
            // visibility.
            if ((dirtyFlags & 0xbL) != 0) {
                    // A null store leaves the name null and valid false. The text is then cleared
                    // and the line becomes GONE.
                    if (store != null) {
                        // read store.storeName
                        storeStoreName = store.getStoreName();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (store != null) {
                        // read store.valid
                        storeValid = store.isValid();
                    }
                    // read store.valid ? View.VISIBLE : View.GONE
                    storeValidViewVISIBLEViewGONE = storeValid ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, storeStoreName);
        }
        // For example, a change to storeName alone (0x2) passes the 0xb test but not 0xd, so only
        // the text is set and the visibility stays as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(storeValidViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): store
        flag 1 (0x2L): store.storeName
        flag 2 (0x4L): store.valid
        flag 3 (0x8L): null
        flag mapping end*/
}
