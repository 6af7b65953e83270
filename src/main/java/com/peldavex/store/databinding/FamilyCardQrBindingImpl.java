/*
 * Implements the QR card binding: it reads the card text, the formatted card number and the card
 * bitmap from the family model and applies them to two TextViews and an ImageView. Changes are
 * kept as bits in mDirtyFlags, set by setFamily, by property notifications arriving through
 * onFieldChange, and by invalidateAll. executeBindings snapshots and clears the flags, then
 * refreshes only the views whose mask overlaps the set bits.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.user.FamilyCardViewModel;
import com.peldavex.store.R;

public class FamilyCardQrBindingImpl extends FamilyCardQrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These five views have ids but no bound expressions; they take slots 4 to 8, while slots
        // 0 to 3 hold the root and the three bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardShape, 4);
        sViewsWithIds.put(R.id.backgroundTop, 5);
        sViewsWithIds.put(R.id.backgroundBottom, 6);
        sViewsWithIds.put(R.id.labelFamily, 7);
        sViewsWithIds.put(R.id.familyLine, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Bits: 0x1 model replaced or wholly changed, 0x2 field 39, 0x4 field 38, 0x8 full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    public FamilyCardQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FamilyCardQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array positions map to fields by constructor order, for example slot 6 becomes
        // backgroundBottom and slot 2 becomes code.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The tags the library used to find these bound views are cleared once the views are
        // mapped.
        this.code.setTag(null);
        this.cardName.setTag(null);
        this.cardNumber.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (37 == variableId) {
            setFamily((FamilyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFamily(@Nullable FamilyCardViewModel Family) {
        updateRegistration(0, Family);
        this.mFamily = Family;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFamily((FamilyCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFamily(FamilyCardViewModel Family, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during the pass set fresh
            // bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String familyFormattedFamilyCardNumber = null;
        android.graphics.Bitmap familyFamilyCardBitmap = null;
        java.lang.String familyFamilyCardText = null;
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;

        // 0xf is the union of all four bits; each inner mask includes 0x1 and 0x8, so a new model
        // or full invalidation refreshes every view.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // A null model leaves the value null, and that null is still applied below.
                    if (family != null) {
                        // read family.familyCardBitmap
                        familyFamilyCardBitmap = family.getFamilyCardBitmap();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    if (family != null) {
                        // read family.familyCardText
                        familyFamilyCardText = family.getFamilyCardText();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                    if (family != null) {
                        // read family.formattedFamilyCardNumber
                        familyFormattedFamilyCardNumber = family.getFormattedFamilyCardNumber();
                    }
            }
        }
        // Example: after setFamily the flags are 0x1, which overlaps 0xd, 0xb and 0x9, so all
        // three views are updated.
        if ((dirtyFlags & 0xdL) != 0) {

            // The image goes through FamilyCardViewModel's static setBitmap helper rather than a
            // framework adapter.
            com.selravik.kompis.user.FamilyCardViewModel.setBitmap(this.code, familyFamilyCardBitmap);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardName, familyFamilyCardText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumber, familyFormattedFamilyCardNumber);
        }
    }
}
