/*
 * Holds the checkout configuration for one retail code and language code pair, as written to and
 * read from the Config table by the DAO. Every value except the reassurances and the cached postal
 * code pattern is fixed in the constructor; the reassurances are set afterwards by the read path.
 * Postal code validation comes from the user details field named postalCode. Its validation regex,
 * or a match-anything fallback, is compiled on the first request and reused after that.
 */
package com.selravik.kompis.mcommerce.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Holder class for MCom Configuration
 */
public class MComConfigHolder {
    // Names of the default user details fields
    public static final String FIRST_NAME_FIELD_NAME = "firstName";
    public static final String SURNAME_FIELD_NAME = "lastName";
    public static final String MOBILE_FIELD_NAME = "mobileNumber";
    public static final String EMAIL_FIELD_NAME = "email";
    public static final String COMPANY_FIELD_NAME = "company";
    public static final String POSTAL_CODE_FIELD_NAME = "postalCode";
    public static final String CITY_FIELD_NAME = "city";
    public static final String ADDRESS_FIELD_NAME = "addressLine1";
    /**
     * Fallback used when the postal code field has no regex. With a full match it accepts any
     * input without line breaks.
     */
    private static final String MATCH_ANYTHING_REGEX = ".*";


    /**
     * Together with the language code, this selects the stored row in save, delete, update and
     * get.
     */
    @NonNull
    private final String mRetailCode;
    @NonNull
    private final String mLanguageCode;

    private final String mCustomerSupportNumber;
    private final ArrayList<String> mPaymentMethods;
    private final String mGoogleGeocodeCityKey;
    private final ArrayList<UserDetailsFieldModel> mUserDetailFields;
    private final String mTermsAndConditionsUrl;
    private final boolean mIsLocationServiceEnabled;
    private final long mCheckoutTimeoutInMillis;
    private final long mDeliveryPriceTimeoutInMillis;
    private final boolean mDiscountCodeEnabled;
    private final boolean mDiscountFamilyEnabled;
    private final boolean mShowVat;
    private final PostalCodeHelp mPostalCodeHelp;
    /**
     * Not final because the DAO assigns it after construction. It may be null until then;
     * getReassurances passes JavaUtil.safeValue a fresh empty list as the fallback.
     */
    private ArrayList<ReassuranceHolder> mReassurances;
    /**
     * Cache filled on demand by getPostalCodePattern under the object's lock.
     */
    private Pattern mPostalCodePattern;

    public MComConfigHolder(@NonNull final String retailCode, @NonNull final String languageCode,
            final String customerSupportNumber,
            final ArrayList<String> paymentMethods, final String googleGeocodeCityKey, final ArrayList<UserDetailsFieldModel> userDetailFields,
            final String termsAndConditionsUrl, final boolean isLocationServiceEnabled, final long checkoutTimeoutInMillis,
            final long deliveryPriceTimeoutInMillis, final boolean discountCodeEnabled, final boolean discountFamilyEnabled, final boolean showVat,
            final PostalCodeHelp postalCodeHelp) {
        mRetailCode = retailCode;
        mLanguageCode = languageCode;
        mCustomerSupportNumber = customerSupportNumber;
        mPaymentMethods = paymentMethods;
        mGoogleGeocodeCityKey = googleGeocodeCityKey;
        mUserDetailFields = userDetailFields;
        mTermsAndConditionsUrl = termsAndConditionsUrl;
        mIsLocationServiceEnabled = isLocationServiceEnabled;
        mCheckoutTimeoutInMillis = checkoutTimeoutInMillis;
        mDeliveryPriceTimeoutInMillis = deliveryPriceTimeoutInMillis;
        mDiscountCodeEnabled = discountCodeEnabled;
        mDiscountFamilyEnabled = discountFamilyEnabled;
        mShowVat = showVat;
        mPostalCodeHelp = postalCodeHelp;
    }

    /**
     * Get the regex used for postal codes.
     *
     * @return the regex pattern used for postal codes validation
     */
    private String getPostalCodeRegex() {
        // Null and empty regexes both fall back. For example, a postal code field with an empty
        // validation regex yields the match-anything pattern, so every postal code passes.
        final UserDetailsFieldModel postalCodeField = getPostalCodeInputField();
        if ((postalCodeField != null) && !TextUtils.isEmpty(postalCodeField.getValidationRegex())) {
            return postalCodeField.getValidationRegex();
        }
        // No validation regex configured, accept anything
        return MATCH_ANYTHING_REGEX;
    }

    /**
     * Get the hint used for postal code field when editing user details.
     *
     * @return the hint used for postal codes
     */
    @Nullable
    public String getPostalCodeHint() {
        // Without a postal code field an empty string is returned. Otherwise the field's hint is
        // passed through unchanged, and it may be null.
        final UserDetailsFieldModel postalCodeField = getPostalCodeInputField();
        if (postalCodeField == null) {
            return "";
        }

        return postalCodeField.getHint();
    }

    public ArrayList<ReassuranceHolder> getReassurances() {
        return JavaUtil.safeValue(mReassurances, new ArrayList<>());
    }

    /**
     * Get {@link Pattern} for postal code.
     *
     * @return the pattern for postal codes
     */
    public synchronized Pattern getPostalCodePattern() {
        // Synchronized so that concurrent first callers compile the pattern only once. Because the
        // result is cached, the fields are read only on the first call.
        if (mPostalCodePattern == null) {
            final String postalCodeRegex = getPostalCodeRegex();
            mPostalCodePattern = Pattern.compile(postalCodeRegex);
        }

        return mPostalCodePattern;
    }

    /**
     * Get the postal code field from user details fields configuration.
     *
     * @return the postal code details field
     */
    @Nullable
    private UserDetailsFieldModel getPostalCodeInputField() {
        // The fields list must be non-null here because it is iterated directly. The first field
        // in list order whose name equals postalCode, ignoring case, wins, so POSTALCODE also
        // matches. Returns null if no field matches.
        for (final UserDetailsFieldModel field : mUserDetailFields) {
            if (POSTAL_CODE_FIELD_NAME.equalsIgnoreCase(field.getFieldName())) {
                return field;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Also prints the cached pattern, which stays null until getPostalCodePattern has run.
        return "MComConfigHolder{" +
                "mRetailCode='" + mRetailCode + '\'' +
                ", mLanguageCode='" + mLanguageCode + '\'' +
                ", mCustomerSupportNumber='" + mCustomerSupportNumber + '\'' +
                ", mPaymentMethods=" + mPaymentMethods +
                ", mReassurances=" + mReassurances +
                ", mGoogleGeocodeCityKey='" + mGoogleGeocodeCityKey + '\'' +
                ", mUserDetailFields=" + mUserDetailFields +
                ", mIsLocationServiceEnabled=" + mIsLocationServiceEnabled +
                ", mCheckoutTimeoutInMillis=" + mCheckoutTimeoutInMillis +
                ", mDeliveryPriceTimeoutInMillis=" + mDeliveryPriceTimeoutInMillis +
                ", mTermsAndConditionsUrl='" + mTermsAndConditionsUrl + '\'' +
                ", mDiscountCodeEnabled=" + mDiscountCodeEnabled +
                ", mDiscountFamilyEnabled=" + mDiscountFamilyEnabled +
                ", mShowVat=" + mShowVat +
                ", mPostalCodeHelp='" + mPostalCodeHelp + '\'' +
                ", mPostalCodePattern=" + mPostalCodePattern +
                '}';
    }

    public long getCheckoutTimeoutInMillis() {
        return mCheckoutTimeoutInMillis;
    }

    public String getCustomerSupportNumber() {
        return mCustomerSupportNumber;
    }

    public long getDeliveryPriceTimeoutInMillis() {
        return mDeliveryPriceTimeoutInMillis;
    }

    public String getGoogleGeocodeCityKey() {
        return mGoogleGeocodeCityKey;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public ArrayList<String> getPaymentMethods() {
        return mPaymentMethods;
    }

    public PostalCodeHelp getPostalCodeHelp() {
        return mPostalCodeHelp;
    }

    public String getRetailCode() {
        return mRetailCode;
    }

    public String getTermsAndConditionsUrl() {
        return mTermsAndConditionsUrl;
    }

    public ArrayList<UserDetailsFieldModel> getUserDetailFields() {
        return mUserDetailFields;
    }

    public boolean isDiscountCodeEnabled() {
        return mDiscountCodeEnabled;
    }

    public boolean isDiscountFamilyEnabled() {
        return mDiscountFamilyEnabled;
    }

    public boolean isLocationServiceEnabled() {
        return mIsLocationServiceEnabled;
    }

    public boolean isShowVat() {
        return mShowVat;
    }

    public void setReassurances(ArrayList<ReassuranceHolder> reassurances) {
        // Called by the DAO read path after construction. It replaces the list reference rather
        // than merging into it.
        mReassurances = reassurances;
    }
}
