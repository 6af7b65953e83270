/*
 * Keeps a store row in step with two variables, the store reference and the stock text. Each
 * setter stores its value, sets bit 0 or bit 1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock and refreshes only the views whose masks match. invalidateAll's
 * bit 2 lies in both masks, so it refreshes everything. The root layout and radio button are held
 * here, and the stock view is passed to the superclass.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.product.BR;

/**
 * Binds one store row: the store name on a radio button checked for the chosen store, and the
 * stock text.
 */
public class ListRowStoresBindingImpl extends ListRowStoresBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all three slots are filled from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RadioButton mboundView1;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with bit 2.
     */
    private long mDirtyFlags = -1L;

    public ListRowStoresBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListRowStoresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 2 goes to the superclass as stockInfo. Zero observable fields are
        // registered, so onFieldChange has nothing to report and returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        // The inherited field's tag is cleared too, once mapBindings has used it to find the view.
        this.stockInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x4 lies in both masks and makes both branches
                // run.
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
        if (BR.storeRef == variableId) {
            setStoreRef((StoreRef) variable);
        }
        else if (BR.stockInfoText == variableId) {
            setStockInfoText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreRef(@Nullable StoreRef StoreRef) {
        this.mStoreRef = StoreRef;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeRef);
        super.requestRebind();
    }

    @Override
    public void setStockInfoText(@Nullable String StockInfoText) {
        this.mStockInfoText = StockInfoText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stockInfoText);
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
            // The bits are taken and cleared in one locked step. A setter racing with this pass
            // marks its bit again and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreRef storeRef = mStoreRef;
        String storeRefStoreName = null;
        boolean storeRefStoreSelected = false;
        String stockInfoText = mStockInfoText;

        // 0x5 covers bit 0 and bit 2. For example, setStockInfoText alone leaves 0x2, which misses
        // 0x5 and hits 0x6, so the radio button keeps its name and check state.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null store reference leaves the name null and the check state false, so the
                // button is unchecked.
                if (storeRef != null) {
                    // read storeRef.storeName
                    storeRefStoreName = storeRef.getStoreName();
                    // read storeRef.storeSelected
                    storeRefStoreSelected = storeRef.isStoreSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Name and check state come from the same reference and are written in the same
            // branch.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, storeRefStoreSelected);
            TextViewBindingAdapter.setText(this.mboundView1, storeRefStoreName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.stockInfo, stockInfoText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): storeRef
        flag 1 (0x2L): stockInfoText
        flag 2 (0x4L): null
        flag mapping end*/
}
