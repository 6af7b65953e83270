package com.selravik.kompis.mcommerce.checkout.viewmodel;

import com.selravik.kompis.mcommerce.R;

/**
 * The billing address form. Unlike the delivery address, its postal code can be edited and is
 * limited by the configured postal code rule.
 */
public class BillingAddressInputFieldsViewModel extends UserDetailsInputFieldsViewModel {

    BillingAddressInputFieldsViewModel() {
        mPostalCodeEditable.set(true);
    }

    @Override
    public int getInputTitle() {
        return R.string.user_details_billing_address;
    }
}
