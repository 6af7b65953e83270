/*
 * Keeps one address form and its two view models in sync in both directions. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock, updates just the view groups whose bits are set, and
 * re-registers each observable it reads so later changes come back through onFieldChange. Typed
 * text goes the other way, through one InverseBindingListener per input that writes into the
 * matching field of userDetailsInputFields. The text watchers that fire those listeners are
 * installed only on a full rebind, which the constructor starts through invalidateAll.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

/**
 * Local field ids 0 to 25 are the observables read from userDetailsInputFields and id 26 is the
 * progress flag of userDetails; onFieldChange turns them back into dirty bits 0x2 and 0x1, so the
 * ids used in executeBindings and the switch cases must stay in step.
 */
public class CheckoutUserDetailsInputFieldsBindingImpl extends CheckoutUserDetailsInputFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings resolves no included layouts and no views by id alone;
        // every slot of the bindings array comes from a view's binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mUserDetailsInputFieldsOnToggleBusinessNameAndroidViewViewOnClickListener;
    // Inverse bindings: each typed text is written back to its field of userDetailsInputFields.
    private androidx.databinding.InverseBindingListener userDetailsFirstNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's current text as a String at the moment the user edits it.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsFirstNameInput);
            // The model is read into a local once, so the null check and the write below use the
            // same object even if a setter runs in between.
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            // With no input fields model bound, the typed text is kept only in the view and never
            // reaches a model.
            if (userDetailsInputFields != null) {
                // The write notifies the field registered as local id 0, which marks 0x2 and
                // rebinds; TextViewBindingAdapter.setText returns early when the text has not
                // changed, so this round trip does not reset what the user is typing.
                userDetailsInputFields.firstName.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsSurnameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsSurnameInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                // Surname is registered as local id 3, so this write also sets dirty bit 0x2 and
                // rebinds the whole field group, not just this input.
                userDetailsInputFields.surname.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsEmailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsEmailInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                userDetailsInputFields.email.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsPostalCodeInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsPostalCodeInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                // Postal code text is written back even though executeBindings may disable this
                // input; a disabled input takes no typing, but text set in code still passes
                // through here.
                userDetailsInputFields.postalCode.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsAddressInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsAddressInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                userDetailsInputFields.address.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsPhoneInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsPhoneInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                // Phone text lands in the phone field, while its length limit comes from
                // getMobileMaxLength, registered as local id 17.
                userDetailsInputFields.phone.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsCityInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsCityInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                userDetailsInputFields.city.set(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener userDetailsBusinessNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userDetailsBusinessNameInput);
            com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;
            if (userDetailsInputFields != null) {
                // Business name is stored even while its layout is hidden, because executeBindings
                // only changes the layout's visibility and never clears this field.
                userDetailsInputFields.businessName.set(callbackArg_0);
            }
        }
    };
    /**
     * Dirty bits: 0x1 userDetails, 0x2 userDetailsInputFields, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and fills 19 slots from the binding tags, which the private
     * constructor then casts to concrete view types.
     */
    public CheckoutUserDetailsInputFieldsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CheckoutUserDetailsInputFieldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 27 is the number of observable registration slots, ids 0 to 26; slot 0 of bindings is
        // the root LinearLayout, 1 the title, 2 the toggle, and 3 to 18 the layout and input pairs
        // of each field in order.
        super(bindingComponent, root, 27
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags that mapBindings used to find each view are cleared now that the views
        // are held in fields.
        this.mboundView0.setTag(null);
        this.userDetailsBusinessNameToggle.setTag(null);
        this.userDetailsInputTitle.setTag(null);
        this.userDetailsFirstNameLayout.setTag(null);
        this.userDetailsFirstNameInput.setTag(null);
        this.userDetailsSurnameLayout.setTag(null);
        this.userDetailsSurnameInput.setTag(null);
        this.userDetailsEmailLayout.setTag(null);
        this.userDetailsEmailInput.setTag(null);
        this.userDetailsPostalCodeLayout.setTag(null);
        this.userDetailsPostalCodeInput.setTag(null);
        this.userDetailsAddressLayout.setTag(null);
        this.userDetailsAddressInput.setTag(null);
        this.userDetailsPhoneLayout.setTag(null);
        this.userDetailsPhoneInput.setTag(null);
        this.userDetailsCityLayout.setTag(null);
        this.userDetailsCityInput.setTag(null);
        this.userDetailsBusinessNameLayout.setTag(null);
        this.userDetailsBusinessNameInput.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view later.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show only what the
        // layout file gives them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags starts at -1, every bit set, and is replaced here rather than ORed; 0x4
            // is part of both masks 0x5 and 0x6, so 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4 and all
            // three blocks of executeBindings run.
            mDirtyFlags = 0x4L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings sets the flags back to 0 when it
            // starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Untyped entry point keyed by BR ids; an unknown id changes nothing and returns false,
        // and a value of the wrong type fails at the cast.
        if (BR.userDetails == variableId) {
            setUserDetails((com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel) variable);
        }
        else if (BR.userDetailsInputFields == variableId) {
            setUserDetailsInputFields((com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserDetails(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel UserDetails) {
        // The field is assigned before the dirty bit is set, so the pass that sees the bit also
        // sees the new model.
        this.mUserDetails = UserDetails;
        synchronized(this) {
            // Bit 0x1 alone runs only the enable block: 0x1 & 0x5 = 0x1 while 0x1 & 0x6 = 0, so
            // the texts, errors and limits are not rebound.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own bindable property that the model changed, separate
        // from the rebind of the views.
        notifyPropertyChanged(BR.userDetails);
        // Flags are ORed, so several setter calls before the scheduled pass are applied together
        // in one executeBindings run.
        super.requestRebind();
    }

    @Override
    public void setUserDetailsInputFields(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel UserDetailsInputFields) {
        this.mUserDetailsInputFields = UserDetailsInputFields;
        synchronized(this) {
            // Bit 0x2 runs the field block only (0x2 & 0x5 = 0), which recomputes the postal code
            // enabled state from both models by itself.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userDetailsInputFields);
        super.requestRebind();
    }

    /**
     * Holds the current input fields model and forwards clicks on the toggle to its
     * onToggleBusinessName.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null model, so value is set whenever
            // this listener is attached.
            this.value.onToggleBusinessName(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes; true means the change was handled and a
        // rebind will follow.
        switch (localFieldId) {
            case 0 :
                return markDirty(fieldId, 0x2L);
            case 1 :
                return markDirty(fieldId, 0x2L);
            case 2 :
                return markDirty(fieldId, 0x2L);
            case 3 :
                return markDirty(fieldId, 0x2L);
            case 4 :
                return markDirty(fieldId, 0x2L);
            case 5 :
                return markDirty(fieldId, 0x2L);
            case 6 :
                return markDirty(fieldId, 0x2L);
            case 7 :
                return markDirty(fieldId, 0x2L);
            case 8 :
                return markDirty(fieldId, 0x2L);
            case 9 :
                return markDirty(fieldId, 0x2L);
            case 10 :
                return markDirty(fieldId, 0x2L);
            case 11 :
                return markDirty(fieldId, 0x2L);
            case 12 :
                return markDirty(fieldId, 0x2L);
            case 13 :
                return markDirty(fieldId, 0x2L);
            case 14 :
                return markDirty(fieldId, 0x2L);
            case 15 :
                return markDirty(fieldId, 0x2L);
            case 16 :
                return markDirty(fieldId, 0x2L);
            case 17 :
                return markDirty(fieldId, 0x2L);
            case 18 :
                return markDirty(fieldId, 0x2L);
            case 19 :
                return markDirty(fieldId, 0x2L);
            case 20 :
                return markDirty(fieldId, 0x2L);
            case 21 :
                return markDirty(fieldId, 0x2L);
            case 22 :
                return markDirty(fieldId, 0x2L);
            case 23 :
                return markDirty(fieldId, 0x2L);
            case 24 :
                return markDirty(fieldId, 0x2L);
            case 25 :
                return markDirty(fieldId, 0x2L);
            case 26 :
                // Slot 26 is the progress flag of userDetails, so its change marks 0x1 and reruns
                // the enable block.
                return markDirty(fieldId, 0x1L);
        }
        // Ids with no registration are not handled.
        return false;
    }

    /**
     * Any property change of a watched object rebinds everything that reads it.
     */
    private boolean markDirty(int fieldId, long dirtyBit) {
        // fieldId is not looked at, so a change to any property of the watched object sets the
        // given bit.
        synchronized(this) {
            mDirtyFlags |= dirtyBit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter racing with this pass sets
        // its bit for the next pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, so the whole pass works on one consistent pair
        // even if a setter runs meanwhile.
        com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel userDetails = mUserDetails;
        com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel userDetailsInputFields = mUserDetailsInputFields;

        // Runs for a new userDetails (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.ObservableBoolean o26 = userDetails != null ? userDetails.isShowProgress() : null;
            // Moves the slot 26 listener to the current progress flag, or removes it when
            // userDetails is null.
            updateRegistration(26, o26);
            // A missing model or flag counts as no progress, which leaves the form enabled.
            boolean v26 = o26 != null ? o26.get() : false;
            // The form is locked while the details are being registered.
            this.mboundView0.setEnabled(!v26);
            this.userDetailsFirstNameInput.setEnabled(!v26);
            this.userDetailsSurnameInput.setEnabled(!v26);
            this.userDetailsEmailInput.setEnabled(!v26);
            this.userDetailsAddressInput.setEnabled(!v26);
            this.userDetailsPhoneInput.setEnabled(!v26);
            this.userDetailsCityInput.setEnabled(!v26);
            this.userDetailsBusinessNameInput.setEnabled(!v26);
            // Postal code needs both no progress and an editable flag that is present and true;
            // for example progress false with editable null gives false, so the input stays
            // disabled. The editable flag is read here without registering because slot 24 is
            // registered in the field block.
            this.userDetailsPostalCodeInput.setEnabled(!v26 && userDetailsInputFields != null && userDetailsInputFields.isPostalCodeEditable() != null && userDetailsInputFields.isPostalCodeEditable().get());
        }

        // Runs for a new userDetailsInputFields (0x2), a change of any of its registered
        // observables, or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> o0 = userDetailsInputFields != null ? userDetailsInputFields.firstName : null;
            // Each observable gets the fixed slot that onFieldChange maps to 0x2; passing null
            // when the model is missing removes the old listener from that slot.
            updateRegistration(0, o0);
            java.lang.String v0 = o0 != null ? o0.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o1 = userDetailsInputFields != null ? userDetailsInputFields.firstNameError : null;
            updateRegistration(1, o1);
            java.lang.String v1 = o1 != null ? o1.get() : null;
            androidx.databinding.ObservableInt o2 = userDetailsInputFields != null ? userDetailsInputFields.getFirstNameMaxLength() : null;
            updateRegistration(2, o2);
            // With no model the limit passed on is 0, and the same holds for every other max
            // length below.
            int v2 = o2 != null ? o2.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o3 = userDetailsInputFields != null ? userDetailsInputFields.surname : null;
            updateRegistration(3, o3);
            java.lang.String v3 = o3 != null ? o3.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o4 = userDetailsInputFields != null ? userDetailsInputFields.surnameError : null;
            updateRegistration(4, o4);
            java.lang.String v4 = o4 != null ? o4.get() : null;
            androidx.databinding.ObservableInt o5 = userDetailsInputFields != null ? userDetailsInputFields.getSurnameMaxLength() : null;
            updateRegistration(5, o5);
            int v5 = o5 != null ? o5.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o6 = userDetailsInputFields != null ? userDetailsInputFields.email : null;
            updateRegistration(6, o6);
            java.lang.String v6 = o6 != null ? o6.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o7 = userDetailsInputFields != null ? userDetailsInputFields.emailError : null;
            updateRegistration(7, o7);
            java.lang.String v7 = o7 != null ? o7.get() : null;
            androidx.databinding.ObservableInt o8 = userDetailsInputFields != null ? userDetailsInputFields.getEmailMaxLength() : null;
            updateRegistration(8, o8);
            int v8 = o8 != null ? o8.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o9 = userDetailsInputFields != null ? userDetailsInputFields.postalCode : null;
            updateRegistration(9, o9);
            java.lang.String v9 = o9 != null ? o9.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o10 = userDetailsInputFields != null ? userDetailsInputFields.postalCodeError : null;
            updateRegistration(10, o10);
            java.lang.String v10 = o10 != null ? o10.get() : null;
            androidx.databinding.ObservableInt o11 = userDetailsInputFields != null ? userDetailsInputFields.getPostalCodeMaxLength() : null;
            updateRegistration(11, o11);
            int v11 = o11 != null ? o11.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o12 = userDetailsInputFields != null ? userDetailsInputFields.address : null;
            updateRegistration(12, o12);
            java.lang.String v12 = o12 != null ? o12.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o13 = userDetailsInputFields != null ? userDetailsInputFields.addressError : null;
            updateRegistration(13, o13);
            java.lang.String v13 = o13 != null ? o13.get() : null;
            androidx.databinding.ObservableInt o14 = userDetailsInputFields != null ? userDetailsInputFields.getAddressMaxLength() : null;
            updateRegistration(14, o14);
            int v14 = o14 != null ? o14.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o15 = userDetailsInputFields != null ? userDetailsInputFields.phone : null;
            updateRegistration(15, o15);
            java.lang.String v15 = o15 != null ? o15.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o16 = userDetailsInputFields != null ? userDetailsInputFields.phoneError : null;
            updateRegistration(16, o16);
            java.lang.String v16 = o16 != null ? o16.get() : null;
            androidx.databinding.ObservableInt o17 = userDetailsInputFields != null ? userDetailsInputFields.getMobileMaxLength() : null;
            updateRegistration(17, o17);
            int v17 = o17 != null ? o17.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o18 = userDetailsInputFields != null ? userDetailsInputFields.city : null;
            updateRegistration(18, o18);
            java.lang.String v18 = o18 != null ? o18.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o19 = userDetailsInputFields != null ? userDetailsInputFields.cityError : null;
            updateRegistration(19, o19);
            java.lang.String v19 = o19 != null ? o19.get() : null;
            androidx.databinding.ObservableInt o20 = userDetailsInputFields != null ? userDetailsInputFields.getCityMaxLength() : null;
            updateRegistration(20, o20);
            int v20 = o20 != null ? o20.get() : 0;
            androidx.databinding.ObservableField<java.lang.String> o21 = userDetailsInputFields != null ? userDetailsInputFields.businessName : null;
            updateRegistration(21, o21);
            java.lang.String v21 = o21 != null ? o21.get() : null;
            androidx.databinding.ObservableField<java.lang.String> o22 = userDetailsInputFields != null ? userDetailsInputFields.businessNameError : null;
            updateRegistration(22, o22);
            java.lang.String v22 = o22 != null ? o22.get() : null;
            androidx.databinding.ObservableInt o23 = userDetailsInputFields != null ? userDetailsInputFields.getBusinessNameMaxLength() : null;
            updateRegistration(23, o23);
            int v23 = o23 != null ? o23.get() : 0;
            androidx.databinding.ObservableBoolean o24 = userDetailsInputFields != null ? userDetailsInputFields.isPostalCodeEditable() : null;
            updateRegistration(24, o24);
            boolean v24 = o24 != null ? o24.get() : false;
            androidx.databinding.ObservableBoolean o25 = userDetailsInputFields != null ? userDetailsInputFields.isShowBusinessName() : null;
            updateRegistration(25, o25);
            // A missing model or flag hides the business name layout.
            boolean v25 = o25 != null ? o25.get() : false;
            OnClickListenerImpl userDetailsInputFieldsOnToggleBusinessName = null;
            if (userDetailsInputFields != null) {
                // The listener object is created lazily and kept, so rebinding does not allocate a
                // new one.
                if (mUserDetailsInputFieldsOnToggleBusinessNameAndroidViewViewOnClickListener == null) {
                    mUserDetailsInputFieldsOnToggleBusinessNameAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns this for a non-null model, so the attached listener always
                // points at the current model.
                userDetailsInputFieldsOnToggleBusinessName = mUserDetailsInputFieldsOnToggleBusinessNameAndroidViewViewOnClickListener.setValue(userDetailsInputFields);
                // Title and address hint are written only while a model is bound; with a null
                // model they keep whatever they showed before.
                this.userDetailsInputTitle.setText(userDetailsInputFields.getInputTitle());
                // getAddressHint must return a string resource id, since it is resolved through
                // getString.
                this.userDetailsAddressLayout.setHint(this.userDetailsAddressLayout.getResources().getString(userDetailsInputFields.getAddressHint()));
            }
            // Null here, when no model is bound, removes the click handler from the toggle.
            this.userDetailsBusinessNameToggle.setOnClickListener(userDetailsInputFieldsOnToggleBusinessName);
            // Same rule as in the enable block, read from the other side: slot 26 is registered
            // there, so progress is read here without registering. For example editable true and
            // progress true gives false. Either block yields the same result, so the order of the
            // two blocks does not matter.
            this.userDetailsPostalCodeInput.setEnabled(v24 && !(userDetails != null && userDetails.isShowProgress() != null && userDetails.isShowProgress().get()));
            // GONE, not INVISIBLE, so the hidden layout takes no space in the form.
            this.userDetailsBusinessNameLayout.setVisibility(v25 ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsFirstNameInput, v0);
            // A null error clears any message that was shown before, and the same holds for each
            // setError below.
            this.userDetailsFirstNameLayout.setError(v1);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsFirstNameInput, v2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsSurnameInput, v3);
            this.userDetailsSurnameLayout.setError(v4);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsSurnameInput, v5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsEmailInput, v6);
            this.userDetailsEmailLayout.setError(v7);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsEmailInput, v8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsPostalCodeInput, v9);
            this.userDetailsPostalCodeLayout.setError(v10);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsPostalCodeInput, v11);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsAddressInput, v12);
            this.userDetailsAddressLayout.setError(v13);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsAddressInput, v14);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsPhoneInput, v15);
            this.userDetailsPhoneLayout.setError(v16);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsPhoneInput, v17);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsCityInput, v18);
            this.userDetailsCityLayout.setError(v19);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsCityInput, v20);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDetailsBusinessNameInput, v21);
            this.userDetailsBusinessNameLayout.setError(v22);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.userDetailsBusinessNameInput, v23);
        }

        // Runs only on a full rebind, so the text watchers are installed once and later passes
        // leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the inverse listener is passed, with no before, on or after text callbacks;
            // setTextWatcher replaces any watcher it installed on this view earlier.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsFirstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsFirstNameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsSurnameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsSurnameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsEmailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsEmailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsPostalCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsPostalCodeInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsAddressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsAddressInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsPhoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsPhoneInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsCityInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsCityInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userDetailsBusinessNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userDetailsBusinessNameInputandroidTextAttrChanged);
        }
    }
}
