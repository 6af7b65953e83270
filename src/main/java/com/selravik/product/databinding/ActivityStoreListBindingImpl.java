/*
 * Drives the store list screen from three variables: a product holder, a spinner flag and an empty
 * message. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose masks match. invalidateAll sets a separate bit that every mask contains, so it forces a
 * full pass. The close button and the list are found by id and passed to the superclass, and
 * nothing here writes to them.
 */
package com.selravik.product.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.BR;
import com.selravik.product.R;

/**
 * Binds the store list screen: the product name, the spinner while spinnerVisible, and the
 * emptyMessage, which shows only when it has text.
 */
public class ActivityStoreListBindingImpl extends ActivityStoreListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these two views are looked up by id. They take slots 4 and 5 of the six-slot array
        // built by mapBindings, after the four tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.store_list, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Every bit is set at creation, so the binding counts as pending from the start. The
     * constructor's invalidateAll then replaces this with the single full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityStoreListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityStoreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are watched, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings located these views through their tags, and each tag is cleared once the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending single bits are dropped. That loses
                // nothing, because 0x8 is part of all three masks in executeBindings.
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
        if (BR.retailItemCommunication == variableId) {
            setRetailItemCommunication((RetailItemCommunication) variable);
        }
        else if (BR.spinnerVisible == variableId) {
            // The value is unboxed to a primitive, so a null or non-Boolean value throws instead
            // of setting the flag.
            setSpinnerVisible((boolean) variable);
        }
        else if (BR.emptyMessage == variableId) {
            setEmptyMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetailItemCommunication(@Nullable RetailItemCommunication RetailItemCommunication) {
        this.mRetailItemCommunication = RetailItemCommunication;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.retailItemCommunication);
        super.requestRebind();
    }

    @Override
    public void setSpinnerVisible(boolean SpinnerVisible) {
        this.mSpinnerVisible = SpinnerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.spinnerVisible);
        super.requestRebind();
    }

    @Override
    public void setEmptyMessage(@Nullable String EmptyMessage) {
        this.mEmptyMessage = EmptyMessage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.emptyMessage);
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
            // The bits are copied and cleared in one locked step. A setter that runs after this
            // sets its bit again and requests another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        String retailItemCommunicationProductName = null;
        boolean spinnerVisible = mSpinnerVisible;
        int spinnerVisibleViewVISIBLEViewGONE = 0;
        String emptyMessage = mEmptyMessage;
        int textUtilsIsEmptyEmptyMessageViewGONEViewVISIBLE = 0;

        // 0x9 is bit 0 plus the full-refresh bit 3. For example, setSpinnerVisible alone leaves
        // 0x2: 0x2 & 0x9 and 0x2 & 0xc are zero, while 0x2 & 0xa is 0x2, so only the spinner's
        // visibility is touched.
        if ((dirtyFlags & 0x9L) != 0) {

                // With no holder, the name stays null and the title view is given null.
                if (retailItemCommunication != null) {
                    // read retailItemCommunication.productName
                    retailItemCommunicationProductName = retailItemCommunication.getProductName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read spinnerVisible ? View.VISIBLE : View.GONE
                spinnerVisibleViewVISIBLEViewGONE = spinnerVisible ? View.VISIBLE : View.GONE;
        }
        // TextUtils.isEmpty is true for null as well as "", so both hide the message, while a text
        // such as "No stores" shows it.
        if ((dirtyFlags & 0xcL) != 0) {

                // read TextUtils.isEmpty(emptyMessage) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyEmptyMessageViewGONEViewVISIBLE = TextUtils.isEmpty(emptyMessage) ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, retailItemCommunicationProductName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setVisibility(spinnerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text is written even when the view is about to be hidden, so it is current once
            // the message shows again.
            TextViewBindingAdapter.setText(this.mboundView3, emptyMessage);
            this.mboundView3.setVisibility(textUtilsIsEmptyEmptyMessageViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): retailItemCommunication
        flag 1 (0x2L): spinnerVisible
        flag 2 (0x4L): emptyMessage
        flag 3 (0x8L): null
        flag mapping end*/
}
