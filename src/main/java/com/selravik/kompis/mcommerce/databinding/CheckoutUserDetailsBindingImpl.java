/*
 * Binds a checkout user-details screen to a UserDetailsViewModel and an index string. It drives
 * three included sub-bindings, a category header and two input-field blocks for the delivery and
 * billing addresses, plus a toggle, a privacy-policy text, a register button and a progress bar.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads the view model, works out visibility,
 * enabled state, text and drawables, writes them to the views, and then runs the included
 * bindings. Each pass renews the registrations on the view model's ObservableBoolean fields, so
 * their later changes come back in through onFieldChange.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

/**
 * Dirty bits: 0x1 delivery input block, 0x2 isShowCollapsed, 0x4 isShowProgress, 0x8
 * isRegisterDetailsButtonEnabled, 0x10 isShowBillingAddress, 0x20 header, 0x40 billing input
 * block, 0x80 enabled, 0x100 userDetails, 0x200 index and 0x400 everything. Higher bits are set
 * only inside executeBindings, to mark which branch of a condition still has to be evaluated.
 */
public class CheckoutUserDetailsBindingImpl extends CheckoutUserDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots, one per tagged view or included layout. Slot 1, the LinearLayout,
        // hosts three includes that land in slots 7, 8 and 9, and the two input-field includes
        // share one layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"checkout_category_header", "checkout_user_details_input_fields", "checkout_user_details_input_fields"},
            new int[] {7, 8, 9},
            new int[] {R.layout.checkout_category_header,
                R.layout.checkout_user_details_input_fields,
                R.layout.checkout_user_details_input_fields});
        // No view is bound by id alone, so every bound view is found through its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Plain view that is GONE when the details are hidden and VISIBLE otherwise, switched together
     * with the toggle and register button.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Progress bar that is VISIBLE only while isShowProgress is true and GONE otherwise, including
     * when the observable is null.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    private OnClickListenerImpl2 mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener;
    /**
     * Each listener instance is created on first use and then kept, so later rebinds only swap the
     * view model it forwards to instead of allocating a new listener.
     */
    private OnClickListenerImpl mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener;

    public CheckoutUserDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 10 slots from the view tags
        // and the include table, before the private constructor picks out each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CheckoutUserDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable ids, 0 to 7, that onFieldChange handles. The
        // casts fix which slot holds which view: 0 container, 3 toggle, 4 register button, 5
        // privacy text, 7 header, 8 delivery fields, 9 billing fields.
        super(bindingComponent, root, 8
            , (com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding) bindings[7]
            , (com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        // Included bindings are attached as children so their changes and pending state reach this
        // binding.
        setContainedBinding(this.categoryHeadline);
        setContainedBinding(this.checkoutUserDetailsBillingInputFields);
        // Tags served only to locate views during mapping and are cleared once each view is held
        // in a field.
        this.checkoutUserDetailsContainer.setTag(null);
        setContainedBinding(this.checkoutUserDetailsInputFields);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.userDetailsBillingAddressToggle.setTag(null);
        this.userDetailsPrivacyPolicy.setTag(null);
        this.userDetailsRegisterButton.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the all-ones start value, with the single
                // everything bit. Each first-level mask in executeBindings (0x59e, 0x582, 0x504,
                // 0x50c, 0x510, 0x500, 0x600) contains that bit, so the next pass recomputes every
                // view.
                mDirtyFlags = 0x400L;
        }
        // The includes are invalidated too, so they rebind fully in the same pass as this binding.
        categoryHeadline.invalidateAll();
        checkoutUserDetailsInputFields.invalidateAll();
        checkoutUserDetailsBillingInputFields.invalidateAll();
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any of the three includes still has work queued. The checks run
        // in that order and stop at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoryHeadline.hasPendingBindings()) {
            return true;
        }
        if (checkoutUserDetailsInputFields.hasPendingBindings()) {
            return true;
        }
        if (checkoutUserDetailsBillingInputFields.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than userDetails and index, so a caller can tell
        // that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.userDetails == variableId) {
            setUserDetails((com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel) variable);
        }
        else if (BR.index == variableId) {
            setIndex((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserDetails(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel UserDetails) {
        // Bit 0x100 is part of every view-model mask, so a new model makes all dependent blocks
        // run. notifyPropertyChanged lets observers of this binding see the new value.
        this.mUserDetails = UserDetails;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.String Index) {
        // The index only feeds the header, so its bit 0x200 appears only in the 0x600 mask.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to all three includes so they observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        categoryHeadline.setLifecycleOwner(lifecycleOwner);
        checkoutUserDetailsInputFields.setLifecycleOwner(lifecycleOwner);
        checkoutUserDetailsBillingInputFields.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id of a registered observable to its dirty bit. Ids 1, 2, 3, 4 and 7
        // match the first arguments of updateRegistration in executeBindings. Any id outside 0 to
        // 7 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutUserDetailsInputFields((com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) object, fieldId);
            case 1 :
                return onChangeUserDetailsShowCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeUserDetailsShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeUserDetailsIsRegisterDetailsButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeUserDetailsIsShowBillingAddress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCategoryHeadline((com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding) object, fieldId);
            case 6 :
                return onChangeCheckoutUserDetailsBillingInputFields((com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding) object, fieldId);
            case 7 :
                return onChangeUserDetailsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckoutUserDetailsInputFields(CheckoutUserDetailsInputFieldsBinding CheckoutUserDetailsInputFields, int fieldId) {
        // Only a whole-object change (BR._all) marks the block dirty. A change reported for a
        // single property id is ignored and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsShowCollapsed(androidx.databinding.ObservableBoolean UserDetailsShowCollapsed, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all, so each flip of isShowCollapsed
        // lands in this branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsShowProgress(androidx.databinding.ObservableBoolean UserDetailsShowProgress, int fieldId) {
        // Sets bit 0x4, which sits in the 0x504 and 0x50c masks, so one flip refreshes the
        // progress bar, the toggle and the register button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsIsRegisterDetailsButtonEnabled(androidx.databinding.ObservableBoolean UserDetailsIsRegisterDetailsButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsIsShowBillingAddress(androidx.databinding.ObservableBoolean UserDetailsIsShowBillingAddress, int fieldId) {
        // Sets bit 0x10, whose only first-level mask is 0x510, covering the billing block, the
        // toggle icon and the toggle label.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryHeadline(CheckoutCategoryHeaderBinding CategoryHeadline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutUserDetailsBillingInputFields(CheckoutUserDetailsInputFieldsBinding CheckoutUserDetailsBillingInputFields, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDetailsEnabled(androidx.databinding.ObservableBoolean UserDetailsEnabled, int fieldId) {
        // Sets bit 0x80, which sits only in the 0x582 mask together with the collapsed state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. Changes that arrive while the views are
        // being updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserDetailsViewModel userDetails = mUserDetails;
        String index = mIndex;
        // Defaults apply when the view model or one of its observables is null: alpha 0.0,
        // visibility 0 (VISIBLE), false for the booleans, and null for listeners, models and text.
        float userDetailsShowProgressAlpha = 0.0F;
        Drawable userDetailsBillingAddressToggleDrawable = null;
        String userDetailsBillingAddressToggleText = null;
        int userDetailsIsShowBillingAddressVisibility = 0;
        int userDetailsShowProgressVisibility = 0;
        boolean userDetailsShowCollapsedDynamicValue = false;
        boolean userDetailsShowProgressDynamicValue = false;
        boolean userDetailsIsRegisterDetailsButtonEnabledDynamicValue = false;
        boolean userDetailsNotShowProgress = false;
        ObservableBoolean userDetailsShowProgress = null;
        UserDetailsInputFieldsViewModel userDetailsDeliveryAddressModel = null;
        UserDetailsInputFieldsViewModel userDetailsBillingAddressModel = null;
        Spanned userDetailsPrivacyPolicyText = null;
        OnClickListenerImpl2 userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = null;

        // 0x59e is the union of the view-model masks below, so the whole block is skipped when
        // only the index or an included binding changed.
        if ((dirtyFlags & 0x59eL) != 0) {
            // Listeners, address models and privacy text are read only when the view model itself
            // changed or everything is invalid. With a null model they stay null, which clears the
            // listeners and text on the views.
            if ((dirtyFlags & 0x500L) != 0 && userDetails != null) {
                // read userDetails::onRegisterDetailsClicked
                userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = (mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener == null) ? (mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener;
                // setValue returns null for a null model, so in that case the view gets no
                // listener at all.
                userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener = userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener.setValue(userDetails);
                // read userDetails::onToggleBillingAddress
                userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = (mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener == null) ? (mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mUserDetailsOnToggleBillingAddressAndroidViewViewOnClickListener;
                userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener = userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener.setValue(userDetails);
                // read userDetails.deliveryAddressModel
                userDetailsDeliveryAddressModel = userDetails.getDeliveryAddressModel();
                // read userDetails.billingAddressModel
                userDetailsBillingAddressModel = userDetails.getBillingAddressModel();
                // read userDetails::onPrivacyPolicyClicked
                userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = (mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener == null) ? (mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mUserDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener;
                userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener = userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener.setValue(userDetails);
                // read userDetails.privacyPolicyText
                userDetailsPrivacyPolicyText = userDetails.getPrivacyPolicyText();
            }
            // Runs when the view model, isShowCollapsed or enabled changed (0x582), because the
            // details' visibility depends on all three.
            if ((dirtyFlags & 0x582L) != 0) {
                    ObservableBoolean userDetailsShowCollapsed = null;
                    if (userDetails != null) {
                        // read userDetails.isShowCollapsed
                        userDetailsShowCollapsed = userDetails.isShowCollapsed();
                    }
                    // Re-registers local id 1 on the current observable, so its later changes call
                    // onFieldChange.
                    updateRegistration(1, userDetailsShowCollapsed);

                    if (userDetailsShowCollapsed != null) {
                        // read userDetails.isShowCollapsed.get()
                        userDetailsShowCollapsedDynamicValue = userDetailsShowCollapsed.get();
                    }
                // 0x40000 marks collapsed and 0x20000 not collapsed. Only 0x20000 is tested later,
                // to decide whether enabled has to be read.
                if((dirtyFlags & 0x582L) != 0) {
                    if(userDetailsShowCollapsedDynamicValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Progress drives the progress bar, the toggle's enabled state and alpha, and also
            // limits the register button.
            if ((dirtyFlags & 0x504L) != 0) {
                    if (userDetails != null) {
                        // read userDetails.isShowProgress
                        userDetailsShowProgress = userDetails.isShowProgress();
                    }
                    updateRegistration(2, userDetailsShowProgress);

                    if (userDetailsShowProgress != null) {
                        // read userDetails.isShowProgress.get()
                        userDetailsShowProgressDynamicValue = userDetailsShowProgress.get();
                    }
                if((dirtyFlags & 0x504L) != 0) {
                    if(userDetailsShowProgressDynamicValue) {
                            dirtyFlags |= 0x410000L;
                    }
                    else {
                            dirtyFlags |= 0x208000L;
                    }
                }
                    // the toggle is dimmed while progress is shown
                    userDetailsShowProgressAlpha = ((userDetailsShowProgressDynamicValue) ? (0.3F) : (1.0F));
                    // Example: with isShowProgress true the bar is VISIBLE, the toggle alpha is
                    // 0.3 and the toggle is disabled. With false the bar is GONE, the alpha is 1.0
                    // and the toggle is enabled.
                    userDetailsShowProgressVisibility = ((userDetailsShowProgressDynamicValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    userDetailsNotShowProgress = !userDetailsShowProgressDynamicValue;
            }
            // 0x50c includes the progress bit 0x4 because the register button depends on both
            // flags.
            if ((dirtyFlags & 0x50cL) != 0) {
                    ObservableBoolean userDetailsIsRegisterDetailsButtonEnabled = null;
                    if (userDetails != null) {
                        // read userDetails.isRegisterDetailsButtonEnabled
                        userDetailsIsRegisterDetailsButtonEnabled = userDetails.isRegisterDetailsButtonEnabled();
                    }
                    updateRegistration(3, userDetailsIsRegisterDetailsButtonEnabled);

                    if (userDetailsIsRegisterDetailsButtonEnabled != null) {
                        // read userDetails.isRegisterDetailsButtonEnabled.get()
                        userDetailsIsRegisterDetailsButtonEnabledDynamicValue = userDetailsIsRegisterDetailsButtonEnabled.get();
                    }
                if((dirtyFlags & 0x50cL) != 0) {
                    if(userDetailsIsRegisterDetailsButtonEnabledDynamicValue) {
                            // 0x40000000 means the button may be enabled, so the block after the
                            // first-level branches must still learn whether progress is shown.
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            // The billing-address flag decides the billing block's visibility and the toggle's
            // icon and label.
            if ((dirtyFlags & 0x510L) != 0) {
                    ObservableBoolean userDetailsIsShowBillingAddress = null;
                    boolean userDetailsIsShowBillingAddressDynamicValue = false;
                    if (userDetails != null) {
                        // read userDetails.isShowBillingAddress
                        userDetailsIsShowBillingAddress = userDetails.isShowBillingAddress();
                    }
                    updateRegistration(4, userDetailsIsShowBillingAddress);

                    if (userDetailsIsShowBillingAddress != null) {
                        // read userDetails.isShowBillingAddress.get()
                        userDetailsIsShowBillingAddressDynamicValue = userDetailsIsShowBillingAddress.get();
                    }
                if((dirtyFlags & 0x510L) != 0) {
                    if(userDetailsIsShowBillingAddressDynamicValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read userDetails.isShowBillingAddress.get() ? View.VISIBLE : View.GONE
                    userDetailsIsShowBillingAddressVisibility = ((userDetailsIsShowBillingAddressDynamicValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // Same value as the visibility flag. It picks ic_remove and the remove label
                    // when true, and ic_add and the add label when false.
                    boolean userDetailsBillingAddressEnabled = ViewDataBinding.safeUnbox(userDetailsIsShowBillingAddressDynamicValue);
                if((dirtyFlags & 0x510L) != 0) {
                    if(userDetailsBillingAddressEnabled) {
                            dirtyFlags |= 0x10001000L;
                    }
                    else {
                            dirtyFlags |= 0x8000800L;
                    }
                }
                    // read userDetails.isShowBillingAddress.get() ? @drawable/ic_remove : @drawable/ic_add
                    userDetailsBillingAddressToggleDrawable = ((userDetailsBillingAddressEnabled) ? (AppCompatResources.getDrawable(userDetailsBillingAddressToggle.getContext(), R.drawable.ic_remove)) : (AppCompatResources.getDrawable(userDetailsBillingAddressToggle.getContext(), R.drawable.ic_add)));
                    // read userDetails.isShowBillingAddress.get() ? @string/user_details_remove_billing_address : @string/user_details_add_billing_address
                    userDetailsBillingAddressToggleText = userDetailsBillingAddressToggle.getResources().getString((userDetailsBillingAddressEnabled) ? (R.string.user_details_remove_billing_address) : (R.string.user_details_add_billing_address));
            }
        }
        // Needed when only isRegisterDetailsButtonEnabled changed. The progress block above did
        // not run, so notShowProgress would stay false and the button would stay disabled. Reading
        // progress here also renews the id 2 registration.
        if ((dirtyFlags & 0x40000000L) != 0) {
                if (userDetails != null) {
                    // read userDetails.isShowProgress
                    userDetailsShowProgress = userDetails.isShowProgress();
                }
                updateRegistration(2, userDetailsShowProgress);

                if (userDetailsShowProgress != null) {
                    // read userDetails.isShowProgress.get()
                    userDetailsShowProgressDynamicValue = userDetailsShowProgress.get();
                }
            if((dirtyFlags & 0x504L) != 0) {
                if(userDetailsShowProgressDynamicValue) {
                        dirtyFlags |= 0x410000L;
                }
                else {
                        dirtyFlags |= 0x208000L;
                }
            }
                // read !userDetails.isShowProgress.get()
                userDetailsNotShowProgress = !userDetailsShowProgressDynamicValue;
        }
        // hideDetails is isShowCollapsed or not enabled. Enabled is read only on the not-collapsed
        // branch (0x20000), since collapsing already hides the details.
        boolean userDetailsHideDetails = false;
        if ((dirtyFlags & 0x20000L) != 0) {
                ObservableBoolean userDetailsEnabled = null;
                if (userDetails != null) {
                    // read userDetails.enabled
                    userDetailsEnabled = userDetails.isEnabled();
                }
                // A null enabled observable counts as disabled, so the details are hidden.
                updateRegistration(7, userDetailsEnabled);

                // read !userDetails.enabled.get()
                userDetailsHideDetails = !(userDetailsEnabled != null ? userDetailsEnabled.get() : false);
        }
        int userDetailsHideDetailsVisibility = 0;
        if ((dirtyFlags & 0x582L) != 0) {
            // collapsed details are hidden regardless of the enabled state
            if (userDetailsShowCollapsedDynamicValue) {
                userDetailsHideDetails = true;
            }
            if((dirtyFlags & 0x582L) != 0) {
                // 0x2000, set when the details are not hidden, is what later triggers the
                // privacy-text check. Hidden details skip that check.
                if(userDetailsHideDetails) {
                        dirtyFlags |= 0x1004000L;
                }
                else {
                        dirtyFlags |= 0x802000L;
                }
            }
            // Example: collapsed false with enabled true gives VISIBLE. Collapsed true or enabled
            // false gives GONE for the plain view, the toggle and the register button.
            userDetailsHideDetailsVisibility = ((userDetailsHideDetails) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
            userDetailsHideDetails = false;
        }
        // The button is enabled only when its mask is dirty and the flag is true, and then equals
        // not isShowProgress. For example, flag true with progress shown gives false, and flag
        // false gives false without looking at progress.
        boolean userDetailsRegisterButtonEnabled = ((dirtyFlags & 0x50cL) != 0 && userDetailsIsRegisterDetailsButtonEnabledDynamicValue) ? (userDetailsNotShowProgress) : (false);
        boolean userDetailsPrivacyPolicyTextIsEmpty = false;
        // The text is read again here because the 0x500 block reads it only when the view model
        // itself changed. With a null model the text stays null and goes to StringUtil.isEmpty as
        // it is.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (userDetails != null) {
                    // read userDetails.privacyPolicyText
                    userDetailsPrivacyPolicyText = userDetails.getPrivacyPolicyText();
                }
                // read StringUtil.isEmpty(userDetails.privacyPolicyText)
                userDetailsPrivacyPolicyTextIsEmpty = StringUtil.isEmpty(userDetailsPrivacyPolicyText);
        }
        int userDetailsPrivacyPolicyVisibility = 0;
        // The privacy policy is GONE when the details are hidden or its text is empty, and VISIBLE
        // otherwise.
        if ((dirtyFlags & 0x582L) != 0) {
            if (userDetailsHideDetails) {
                userDetailsPrivacyPolicyTextIsEmpty = true;
            }
            if((dirtyFlags & 0x582L) != 0) {
                if(userDetailsPrivacyPolicyTextIsEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            userDetailsPrivacyPolicyVisibility = ((userDetailsPrivacyPolicyTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // The same view model goes to the header and to both input blocks. The two blocks
            // differ only in the address model each receives.
            this.categoryHeadline.setCheckoutCategory(userDetails);
            this.checkoutUserDetailsBillingInputFields.setUserDetails(userDetails);
            this.checkoutUserDetailsBillingInputFields.setUserDetailsInputFields(userDetailsBillingAddressModel);
            this.checkoutUserDetailsInputFields.setUserDetails(userDetails);
            this.checkoutUserDetailsInputFields.setUserDetailsInputFields(userDetailsDeliveryAddressModel);
            this.userDetailsBillingAddressToggle.setOnClickListener(userDetailsOnToggleBillingAddressAndroidViewViewOnClickListener);
            this.userDetailsPrivacyPolicy.setOnClickListener(userDetailsOnPrivacyPolicyClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.userDetailsPrivacyPolicy, userDetailsPrivacyPolicyText);
            this.userDetailsRegisterButton.setOnClickListener(userDetailsOnRegisterDetailsClickedAndroidViewViewOnClickListener);
        }
        // The header index is updated only when the index changes or everything is invalidated.
        if ((dirtyFlags & 0x600L) != 0) {
            this.categoryHeadline.setIndex(index);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // Visibility is set on the included billing block's root view, so the whole block
            // shows or hides at once.
            this.checkoutUserDetailsBillingInputFields.getRoot().setVisibility(userDetailsIsShowBillingAddressVisibility);
            TextViewBindingAdapter.setDrawableStart(this.userDetailsBillingAddressToggle, userDetailsBillingAddressToggleDrawable);
            TextViewBindingAdapter.setText(this.userDetailsBillingAddressToggle, userDetailsBillingAddressToggleText);
        }
        if ((dirtyFlags & 0x582L) != 0) {
            this.mboundView2.setVisibility(userDetailsHideDetailsVisibility);
            this.userDetailsBillingAddressToggle.setVisibility(userDetailsHideDetailsVisibility);
            this.userDetailsPrivacyPolicy.setVisibility(userDetailsPrivacyPolicyVisibility);
            this.userDetailsRegisterButton.setVisibility(userDetailsHideDetailsVisibility);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.mboundView6.setVisibility(userDetailsShowProgressVisibility);
            this.userDetailsBillingAddressToggle.setEnabled(userDetailsNotShowProgress);
            // View.setAlpha exists only from API level 11, so older platforms skip the dimming
            // while enabled state still applies.
            if(getBuildSdkInt() >= 11) {
                this.userDetailsBillingAddressToggle.setAlpha(userDetailsShowProgressAlpha);
            }
        }
        if ((dirtyFlags & 0x50cL) != 0) {
            this.userDetailsRegisterButton.setEnabled(userDetailsRegisterButtonEnabled);
        }
        // Included bindings run after this binding's values are pushed, so they see the view model
        // and address models just set.
        executeBindingsOn(categoryHeadline);
        executeBindingsOn(checkoutUserDetailsInputFields);
        executeBindingsOn(checkoutUserDetailsBillingInputFields);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced on each rebind that carries
         * a new model.
         */
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to onRegisterDetailsClicked. The button only gets this
            // listener when value is non-null.
            this.value.onRegisterDetailsClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding toggle clicks to onToggleBillingAddress.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value;
        public OnClickListenerImpl1 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleBillingAddress(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks on the privacy text to
     * onPrivacyPolicyClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value;
        public OnClickListenerImpl2 setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The privacy text only gets this listener when value is non-null, so this call has a
            // model to reach.
            this.value.onPrivacyPolicyClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
