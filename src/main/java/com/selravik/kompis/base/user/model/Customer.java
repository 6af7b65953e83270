/*
 * Gson wrapper whose only content is the customer detail under the key PrivateMaintCustomer. User
 * reaches contact data through getCustomerDetail and null-checks it, because the key may be
 * absent.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

public class Customer {

    @SerializedName("PrivateMaintCustomer")
    private CustomerDetail mCustomerDetail;

    public CustomerDetail getCustomerDetail() {
        return mCustomerDetail;
    }

    public void setCustomerDetail(CustomerDetail customerDetail) {
        mCustomerDetail = customerDetail;
    }

    @Override
    public String toString() {
        return "Customer{"
                + "mCustomerDetail=" + mCustomerDetail
                + '}';
    }
}
