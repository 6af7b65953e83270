/*
 * Declares the binding type for the checkout_contact_support layout: two text views plus the
 * ContactSupportViewModel variable, and static inflate and bind methods that produce the concrete
 * binding. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * component-taking versions, which perform the inflation or binding.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;

public abstract class CheckoutContactSupportBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkoutContactSupportText;
    @NonNull
    public final TextView checkoutContactSupportTitle;
    @Bindable
    protected ContactSupportViewModel mContactSupport;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The two views come
     * from the subclass's binding slots.
     */
    protected CheckoutContactSupportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView checkoutContactSupportText
            , TextView checkoutContactSupportTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutContactSupportText = checkoutContactSupportText;
        this.checkoutContactSupportTitle = checkoutContactSupportTitle;
    }

    @NonNull
    public static CheckoutContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return (CheckoutContactSupportBinding) inflateInternal(inflater, R.layout.checkout_contact_support, root, attachToRoot, component);
    }

    @NonNull
    public static CheckoutContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied to the root.
        return (CheckoutContactSupportBinding)inflateInternal(inflater, R.layout.checkout_contact_support, null, false, component);
    }

    public static CheckoutContactSupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutContactSupportBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return (CheckoutContactSupportBinding)bind(component, view, R.layout.checkout_contact_support);
    }

    /**
     * The subclass stores the model, registers for its changes and requests a rebind.
     */
    public abstract void setContactSupport(@Nullable ContactSupportViewModel contactSupportViewModel);

    @Nullable
    public ContactSupportViewModel getContactSupport() {
        return this.mContactSupport;
    }
}
