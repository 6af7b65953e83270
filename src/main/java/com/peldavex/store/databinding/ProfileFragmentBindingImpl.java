/*
 * Supplies the concrete profile_fragment binding. A static table gives each view that has an id a
 * slot number, mapBindings walks the root and fills an array by those slots, and the private
 * constructor hands each slot to the matching field of the abstract parent. The layout binds no
 * variables, so the dirty flag only tracks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are bound from this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so numbering runs from 1 to 28, which makes the 29 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_login_signup, 1);
        sViewsWithIds.put(R.id.profile_heading, 2);
        sViewsWithIds.put(R.id.login_heading, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.sign_up_button, 5);
        sViewsWithIds.put(R.id.forgot_password, 6);
        sViewsWithIds.put(R.id.card_view_family, 7);
        sViewsWithIds.put(R.id.ikea_family, 8);
        sViewsWithIds.put(R.id.signup_family, 9);
        sViewsWithIds.put(R.id.sign_up_text, 10);
        sViewsWithIds.put(R.id.ikea_family_card_button, 11);
        sViewsWithIds.put(R.id.family_card, 12);
        sViewsWithIds.put(R.id.cv_okta_login, 13);
        sViewsWithIds.put(R.id.tv_okta_header, 14);
        sViewsWithIds.put(R.id.btn_login_okta, 15);
        sViewsWithIds.put(R.id.btn_signup_okta, 16);
        sViewsWithIds.put(R.id.card_view_settings, 17);
        sViewsWithIds.put(R.id.ll_welcome_user, 18);
        sViewsWithIds.put(R.id.tv_welcome, 19);
        sViewsWithIds.put(R.id.tv_user_name, 20);
        sViewsWithIds.put(R.id.settings, 21);
        sViewsWithIds.put(R.id.tv_ikea_family, 22);
        sViewsWithIds.put(R.id.view_family_card, 23);
        sViewsWithIds.put(R.id.information, 24);
        sViewsWithIds.put(R.id.view_track_your_order, 25);
        sViewsWithIds.put(R.id.tv_track_your_order, 26);
        sViewsWithIds.put(R.id.view_book_appointment, 27);
        sViewsWithIds.put(R.id.tv_book_appointment, 28);
    }
    
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ProfileFragmentBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings returns an Object array of 29 entries, indexed by the slot numbers in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // Slots must match the parent constructor's parameter order. For example,
        // R.id.card_view_login_signup maps to 1, and bindings[1] is passed fourth, so it becomes
        // cardViewLoginSignup. The 0 is the local field count, because nothing observable is
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            );
        // Slot 0 holds the root ScrollView. Its tag is cleared, and setRootTag then records this
        // binding on the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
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

    /**
     * Returns false because this binding observes no fields, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing the bindings only clears the flags;
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
