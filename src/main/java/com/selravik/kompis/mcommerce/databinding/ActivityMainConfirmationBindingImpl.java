/*
 * Generated implementation of the confirmation binding. It resolves 13 view slots, one of them an
 * included contact-support binding, and keeps one dirty bit per view model plus a full-rebind bit.
 * Each setter stores its model, sets its bit and queues a rebind; executeBindings then swaps the
 * bits out under the lock and updates only the views whose mask matches. The included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one, so the whole screen binds in one pass.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class ActivityMainConfirmationBindingImpl extends ActivityMainConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 9 the views with bindings, slot 10 the included layout,
        // and slots 11 and 12 the id-only toolbar and summary text.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The contact-support layout is included inside the view at slot 1, and its binding goes
        // to slot 10.
        sIncludes.setIncludes(1,
            new String[] {"checkout_contact_support"},
            new int[] {10},
            new int[] {R.layout.checkout_contact_support});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.order_summary_text_view, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView9;
    /**
     * Dirty bits: 0x1 userDetails, 0x2 orderDetails, 0x4 orderPrice, 0x8 deliveryInformation, 0x10 contactSupport, 0x20 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityMainConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills all 13 slots, which the private
        // constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are watched; the include and the id-only views go
        // to the base class, and the bound views stay private here.
        super(bindingComponent, root, 0
            , (com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBinding) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        // Makes this binding the include's container, so the include's rebind requests are handled
        // through this binding.
        setContainedBinding(this.confirmationContactSupport);
        setRootTag(root);
        // Starts with the full-rebind bit pending so the first pass fills every view and the
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed in: 0x20 alone matches every mask in executeBindings, so
            // all views refresh.
            mDirtyFlags = 0x20L;
        }
        // This binding's bits do not cover the include's own bindings, so the include is
        // invalidated as well.
        confirmationContactSupport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole screen.
        if (confirmationContactSupport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false, so a caller can tell the variable does not belong
        // to this layout.
        if (BR.userDetails == variableId) {
            setUserDetails((com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel) variable);
        }
        else if (BR.orderDetails == variableId) {
            setOrderDetails((com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel) variable);
        }
        else if (BR.orderPrice == variableId) {
            setOrderPrice((com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel) variable);
        }
        else if (BR.deliveryInformation == variableId) {
            setDeliveryInformation((com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel) variable);
        }
        else if (BR.contactSupport == variableId) {
            setContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserDetails(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized(this) {
            // Sets only bit 0x1, so unless other bits are pending the next pass touches the e-mail
            // text and nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }

    @Override
    public void setOrderDetails(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel OrderDetails) {
        this.mOrderDetails = OrderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderDetails);
        super.requestRebind();
    }

    @Override
    public void setOrderPrice(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel OrderPrice) {
        this.mOrderPrice = OrderPrice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.orderPrice);
        super.requestRebind();
    }

    @Override
    public void setDeliveryInformation(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel DeliveryInformation) {
        this.mDeliveryInformation = DeliveryInformation;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.deliveryInformation);
        super.requestRebind();
    }

    @Override
    public void setContactSupport(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport) {
        this.mContactSupport = ContactSupport;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.contactSupport);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it binds follows this screen's
        // lifecycle.
        confirmationContactSupport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Any property change of a watched object rebinds everything that reads it.
     */
    private boolean markDirty(int fieldId, long dirtyBit) {
        synchronized(this) {
            mDirtyFlags |= dirtyBit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter running during this pass marks a
            // bit for the next pass and is not dropped.
            mDirtyFlags = 0;
        }
        // Each model is copied to a local once, so every branch reads the same model even if a
        // setter runs meanwhile.
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel userDetails = mUserDetails;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel orderDetails = mOrderDetails;
        com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel orderPrice = mOrderPrice;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel deliveryInformation = mDeliveryInformation;
        com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel contactSupport = mContactSupport;

        // Each mask pairs one model's bit with 0x20. After setOrderPrice alone, dirtyFlags is 0x4,
        // so only the 0x24 branch runs and the text views keep their values.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userDetails != null ? userDetails.getEmailText() : null);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // The order id is formatted into the order-number string; a null model still formats
            // the string, with null as the argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, this.mboundView3.getResources().getString(R.string.mcom_confirmation_order_number, orderDetails != null ? orderDetails.getOrderId() : null));
        }

        if ((dirtyFlags & 0x24L) != 0) {
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView4, orderPrice != null ? orderPrice.getInitializer() : null);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // Five views read the delivery model, so bit 0x8 refreshes them together; a null model
            // clears the texts and passes a null initializer.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, deliveryInformation != null ? deliveryInformation.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, deliveryInformation != null ? deliveryInformation.getAddressLine() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, deliveryInformation != null ? deliveryInformation.getPostalCodeAndCity() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, deliveryInformation != null ? deliveryInformation.getMobileNumber() : null);
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView9, deliveryInformation != null ? deliveryInformation.getInitializer() : null);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // The support model is not bound here but handed to the include, whose own setter
            // queues its rebind.
            this.confirmationContactSupport.setContactSupport(contactSupport);
        }
        // Runs the include's pending bindings in the same pass, whether or not any bit of this
        // binding was set.
        executeBindingsOn(confirmationContactSupport);
    }
}
