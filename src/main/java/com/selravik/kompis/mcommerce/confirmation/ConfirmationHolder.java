/*
 * Immutable, Serializable snapshot of a placed order: contact and address details, support number,
 * order ID and chosen delivery options. It is built once and handed to the confirmation screen as
 * an intent extra. The getters return the stored values unchanged, including nulls.
 */
package com.selravik.kompis.mcommerce.confirmation;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.io.Serializable;
import java.util.List;

public class ConfirmationHolder implements Serializable {
    /**
     * Passed together with the support number into the user details view model on the confirmation
     * screen.
     */
    private final String mEmail;
    private final String mContactSupportNumber;
    private final String mOrderId;

    private final String mFirstName;
    private final String mLastName;
    private final String mAddressLine;
    private final String mPostalCode;
    private final String mCity;
    private final String mMobileNumber;

    /**
     * Stored by reference. The list and each DeliveryOption in it must also be serializable, or
     * serializing the holder fails with a NotSerializableException.
     */
    private final List<DeliveryOption> mDeliveryOptions;

    public ConfirmationHolder(String email, String contactSupportNumber, String orderId, String firstName, String lastName, String addressLine, String postalCode, String city, String mobileNumber, List<DeliveryOption> deliveryOptions) {
        mEmail = email;
        mContactSupportNumber = contactSupportNumber;
        mOrderId = orderId;
        mFirstName = firstName;
        mLastName = lastName;
        mAddressLine = addressLine;
        mPostalCode = postalCode;
        mCity = city;
        mMobileNumber = mobileNumber;
        mDeliveryOptions = deliveryOptions;
    }

    public String getAddressLine() {
        return mAddressLine;
    }

    public String getCity() {
        return mCity;
    }

    public String getContactSupportNumber() {
        return mContactSupportNumber;
    }

    public List<DeliveryOption> getDeliveryOptions() {
        return mDeliveryOptions;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPostalCode() {
        return mPostalCode;
    }
}
