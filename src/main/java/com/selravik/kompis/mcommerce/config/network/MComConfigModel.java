/*
 * Gson target for a market's m-commerce config, which convertToLocalObject turns into an
 * MComConfigHolder. The conversion flattens nested models into plain values. Payment methods
 * become their ACI strings, postal code help becomes a PostalCodeHelp, and reassurances become
 * ReassuranceHolder entries with their logo URLs. Missing payment, field and reassurance lists
 * become empty, while missing strings are passed on as null.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.db.PostalCodeHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The m-commerce configuration of a market as sent by the config service.
 */
class MComConfigModel {

    @SerializedName("customerSupportNumber")
    private String mCustomerSupportNumber;
    @SerializedName("paymentMethods")
    private List<PaymentMethodModel> mPaymentMethods;
    @SerializedName("reassurances")
    private List<ReassuranceModel> mReassurances;
    @SerializedName("googleGeocodeCityKey")
    private String mGoogleGeocodeCityKey;
    @SerializedName("userDetailFields")
    private List<UserDetailsFieldModel> mUserDetailFields;
    /**
     * Primitive fields keep Java's default of false or zero when the answer leaves them out.
     */
    @SerializedName("isLocationServiceEnabled")
    private boolean mIsLocationServiceEnabled;
    @SerializedName("checkoutTimeoutInMillis")
    private long mCheckoutTimeoutInMillis;
    @SerializedName("deliveryPriceTimeoutInMillis")
    private long mDeliveryPriceTimeoutInMillis;
    @SerializedName("termsAndConditionsUrl")
    private String mTermsAndConditionsUrl;
    @SerializedName("discountCodeEnabled")
    private boolean mDiscountCodeEnabled;
    @SerializedName("discountFamilyEnabled")
    private boolean mDiscountFamilyEnabled;
    @SerializedName("showVat")
    private boolean mShowVat;
    @SerializedName("postalCodeHelp")
    private PostalCodeHelper mPostalCodeHelp;

    /**
     * The holder stored for the given codes. Payment methods are kept by their ACI value and
     * reassurance logos by their image URL.
     */
    MComConfigHolder convertToLocalObject(final String retailCode, final String languageCode) {
        // Payment methods keep the order in which they were received.
        final ArrayList<String> paymentMethods = new ArrayList<>();
        for (final PaymentMethodModel paymentMethod : JavaUtil.safeValue(mPaymentMethods, Collections.<PaymentMethodModel>emptyList())) {
            paymentMethods.add(paymentMethod.getPaymentAciValue());
        }
        final PostalCodeHelp postalCodeHelp = mPostalCodeHelp == null ? null
                : new PostalCodeHelp(mPostalCodeHelp.getText(), mPostalCodeHelp.getUrl());
        // The user detail fields are copied into a new ArrayList, so the holder gets its own list.
        final MComConfigHolder holder = new MComConfigHolder(retailCode, languageCode, mCustomerSupportNumber,
                paymentMethods, mGoogleGeocodeCityKey,
                new ArrayList<>(JavaUtil.safeValue(mUserDetailFields, Collections.<UserDetailsFieldModel>emptyList())),
                mTermsAndConditionsUrl, mIsLocationServiceEnabled, mCheckoutTimeoutInMillis,
                mDeliveryPriceTimeoutInMillis, mDiscountCodeEnabled, mDiscountFamilyEnabled, mShowVat, postalCodeHelp);

        // Reassurances are added after construction through setReassurances.
        final ArrayList<ReassuranceHolder> reassurances = new ArrayList<>();
        for (final ReassuranceModel reassurance : JavaUtil.safeValue(mReassurances, Collections.<ReassuranceModel>emptyList())) {
            final ArrayList<String> logoUrls = new ArrayList<>();
            // Example: a reassurance with two logos yields a list of their two image URLs in the
            // same order.
            for (final ImageUrlModel logo : reassurance.getLogoTypes()) {
                logoUrls.add(logo.getImageUrl());
            }
            reassurances.add(new ReassuranceHolder(reassurance.getTitle(), reassurance.getText(),
                    reassurance.getImageUrl(), reassurance.getTextUrl(), reassurance.getTextUrlMatch(), logoUrls));
        }
        holder.setReassurances(reassurances);
        return holder;
    }
}
