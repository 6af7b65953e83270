/*
 * Binds the contact support block to a ContactSupportViewModel. The text view shows the model's
 * styled number text and becomes focusable and clickable, forwarding clicks to callClicked, only
 * when the number string is not empty. The model itself is observed as local field 0, so both
 * setContactSupport and a whole-object notification from the model set dirty bit 0x1 and request a
 * rebind. executeBindings then takes and clears the flags under the lock and rewrites the text
 * view. The title has no bound values and is found by its id only.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;

public class CheckoutContactSupportBindingImpl extends CheckoutContactSupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title's id to slot 2 so mapBindings can find that untagged view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_contact_support_title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mContactSupportCallClickedAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 model replaced or notified, 0x2 full invalidate. The start value of -1 keeps
     * hasPendingBindings true until the constructor resets it.
     */
    private long mDirtyFlags = -1;

    public CheckoutContactSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root in 0, number text in 1, title in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckoutContactSupportBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observable slot, holding the view model itself.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Only the tagged views have their tags cleared; the title was located by id.
        this.checkoutContactSupportText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies the 0x3 mask, so the next pass rebinds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.contactSupport == variableId) {
            setContactSupport((ContactSupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactSupport(@Nullable ContactSupportViewModel ContactSupport) {
        updateRegistration(0, ContactSupport);
        this.mContactSupport = ContactSupport;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactSupport);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactSupport((ContactSupportViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the binding dirty. A model notifying a specific property id gets false
     * back and causes no rebind.
     */
    private boolean onChangeContactSupport(ContactSupportViewModel ContactSupport, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps changes that arrive during view writes for the next
            // pass.
            mDirtyFlags = 0;
        }

        ContactSupportViewModel contactSupport = mContactSupport;
        java.lang.CharSequence contactSupportContactSupportNumberCheckoutContactSupportTextAndroidStringContactSupportRcheckoutContactSupportNumber = null;
        SpannableString contactSupportGetContactSupportNumberText = null;
        boolean contactSupportIsContactSupportNumberNotEmptyContactSupportNumber = false;
        OnClickListenerImpl contactSupportViewContactSupportViewModelJavaLangObjectNullContactSupport = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the number, the listener and the styled text all stay null.
                if (contactSupport != null) {
                    // read contactSupport.getContactSupportNumber()
                    contactSupportContactSupportNumberCheckoutContactSupportTextAndroidStringContactSupportRcheckoutContactSupportNumber = contactSupport.getContactSupportNumber();
                    // read contactSupport::callClicked
                    if (mContactSupportCallClickedAndroidViewViewOnClickListener == null) {
                        mContactSupportCallClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    contactSupportViewContactSupportViewModelJavaLangObjectNullContactSupport = mContactSupportCallClickedAndroidViewViewOnClickListener.setValue(contactSupport);
                    // read contactSupport.getContactSupportNumberText()
                    contactSupportGetContactSupportNumberText = contactSupport.getContactSupportNumberText();
                }


                    // read StringUtil.isEmpty(contactSupport.getContactSupportNumber())
                    contactSupportIsContactSupportNumberNotEmptyContactSupportNumber = StringUtil.isEmpty(contactSupportContactSupportNumberCheckoutContactSupportTextAndroidStringContactSupportRcheckoutContactSupportNumber);
                // read !StringUtil.isEmpty(contactSupport.getContactSupportNumber())
                contactSupportIsContactSupportNumberNotEmptyContactSupportNumber = !contactSupportIsContactSupportNumberNotEmptyContactSupportNumber;
        }
        // Example: when StringUtil.isEmpty reports the number empty, the flag is false and the
        // view is neither focusable nor clickable. A non-empty number makes it focusable and
        // clickable. ViewBindingAdapter.setOnClick sets the listener and the clickable state from
        // that same flag.
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkoutContactSupportText.setFocusable(contactSupportIsContactSupportNumberNotEmptyContactSupportNumber);
            TextViewBindingAdapter.setText(this.checkoutContactSupportText, contactSupportGetContactSupportNumberText);
            ViewBindingAdapter.setOnClick(this.checkoutContactSupportText, contactSupportViewContactSupportViewModelJavaLangObjectNullContactSupport, contactSupportIsContactSupportNumberNotEmptyContactSupportNumber);
        }
    }

    /**
     * setValue returns null for a null model so the view gets no listener. Otherwise a click calls
     * the model's callClicked with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ContactSupportViewModel value;
        public OnClickListenerImpl setValue(ContactSupportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callClicked(arg0); 
        }
    }
}
