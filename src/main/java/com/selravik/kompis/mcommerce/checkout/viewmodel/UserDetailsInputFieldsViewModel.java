/*
 * Holds the bindable state of an address entry form: field texts, per-field error messages,
 * per-field maximum lengths and visibility flags. Views bind the public ObservableFields directly,
 * and the lengths and flags through getters. updateFieldConfigRules applies a field configuration
 * list. For each recognised field it sets the max-length observable and truncates the text already
 * entered so it never exceeds the new limit. setErrors maps server-side field errors onto the
 * error observables and clearErrors resets them. hasValidInputFields hands seven of the eight
 * texts, all but the business name, to DeliveryAddress.hasValidInput.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.DeliveryAddressError;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.List;

import timber.log.Timber;

public class UserDetailsInputFieldsViewModel {

    /**
     * Every max-length observable starts at this value until updateFieldConfigRules overrides it.
     */
    public static final int DEFAULT_INPUT_MAX_LENGTH = 100;

    public final ObservableField<String> firstName = new ObservableField<>();
    public final ObservableField<String> surname = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> postalCode = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> city = new ObservableField<>();
    public final ObservableField<String> businessName = new ObservableField<>();

    /**
     * A null value is the initial state; setErrors fills these and clearErrors resets them to
     * null.
     */
    public final ObservableField<String> firstNameError = new ObservableField<>();
    public final ObservableField<String> surnameError = new ObservableField<>();
    public final ObservableField<String> emailError = new ObservableField<>();
    public final ObservableField<String> postalCodeError = new ObservableField<>();
    public final ObservableField<String> addressError = new ObservableField<>();
    public final ObservableField<String> phoneError = new ObservableField<>();
    public final ObservableField<String> cityError = new ObservableField<>();
    public final ObservableField<String> businessNameError = new ObservableField<>();

    private final ObservableInt mFirstNameMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mSurnameMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mMobileMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mEmailMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mAddressMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mPostalCodeMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mCityMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);
    private final ObservableInt mBusinessNameMaxLength = new ObservableInt(DEFAULT_INPUT_MAX_LENGTH);

    /**
     * getInputTitle and getAddressHint both return the same string resource.
     */
    public int getInputTitle() {
        return R.string.user_details_delivery_address;
    }

    public int getAddressHint() {
        return R.string.user_details_delivery_address;
    }

    /**
     * Iterating throws if fieldConfig is null. Entries with an empty name or a max length below 1
     * are skipped, and for a repeated name the later entry wins. For example, lastName with max
     * length 5 turns an entered surname of "Andersson" into "Ander".
     */
    void updateFieldConfigRules(final List<UserDetailsFieldModel> fieldConfig) {

        for (final UserDetailsFieldModel userDetailsFieldModel : fieldConfig) {
            String fieldName = userDetailsFieldModel.getFieldName();
            int maxLength = userDetailsFieldModel.getMaxLength();

            if (!TextUtils.isEmpty(fieldName) && maxLength >= 1) {

                // The switch keys are configuration field names, some of which differ from the
                // property names: addressLine1 maps to address, lastName to surname, mobileNumber
                // to phone and company to businessName.
                switch (fieldName) {
                    case "postalCode":
                        // Postal code rule only applies to Billing address
                        if (this instanceof BillingAddressInputFieldsViewModel) {
                            mPostalCodeMaxLength.set(maxLength);
                            postalCode.set(getTextTruncatedToMaxLength(postalCode.get(), maxLength));
                        }

                        break;
                    case "addressLine1":
                        mAddressMaxLength.set(maxLength);
                        address.set(getTextTruncatedToMaxLength(address.get(), maxLength));
                        break;
                    case "lastName":
                        mSurnameMaxLength.set(maxLength);
                        surname.set(getTextTruncatedToMaxLength(surname.get(), maxLength));
                        break;
                    case "firstName":
                        mFirstNameMaxLength.set(maxLength);
                        firstName.set(getTextTruncatedToMaxLength(firstName.get(), maxLength));
                        break;
                    case "email":
                        mEmailMaxLength.set(maxLength);
                        email.set(getTextTruncatedToMaxLength(email.get(), maxLength));
                        break;
                    case "mobileNumber":
                        mMobileMaxLength.set(maxLength);
                        phone.set(getTextTruncatedToMaxLength(phone.get(), maxLength));
                        break;
                    case "company":
                        mBusinessNameMaxLength.set(maxLength);
                        businessName.set(getTextTruncatedToMaxLength(businessName.get(), maxLength));
                        break;
                    case "city":
                        mCityMaxLength.set(maxLength);
                        city.set(getTextTruncatedToMaxLength(city.get(), maxLength));
                        break;
                    default:
                        // Unrecognised names are only logged, so new configuration fields have no
                        // effect until a case is added here.
                        Timber.e("Unknown field name: %s", fieldName);
                        break;
                }
            }
        }
    }

    /**
     * Returns "" for null or empty text, so applying a rule turns a null field into "". The length
     * is counted in UTF-16 chars, and the first maxLength of them are kept.
     */
    private String getTextTruncatedToMaxLength(final String text, final int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    /**
     * The view argument is not read; the flip is seen through isShowBusinessName.
     */
    public void onToggleBusinessName(final View view) {
        mShowBusinessName.set(!mShowBusinessName.get());
    }

    /**
     * Package-private so code in this package can set it; starts false and is exposed through
     * isPostalCodeEditable.
     */
    final ObservableBoolean mPostalCodeEditable = new ObservableBoolean(false);

    /**
     * The business name is not passed, so it never affects whether the input counts as valid.
     */
    boolean hasValidInputFields() {
        return MCommCheckoutNetworkService.DeliveryAddress.hasValidInput(
                firstName.get(),
                surname.get(),
                address.get(),
                city.get(),
                email.get(),
                phone.get(),
                postalCode.get());
    }

    /**
     * Fields without an error in the list keep any earlier message, so call clearErrors first to
     * drop stale ones; a later error for the same field overwrites an earlier one.
     */
    public void setErrors(final List<DeliveryAddressError.InputFieldError> errors) {

        for (DeliveryAddressError.InputFieldError error : errors) {

            switch (error.getField()) {
                case FIRST_NAME:
                    firstNameError.set(error.getMessage());
                    break;
                case LAST_NAME:
                    surnameError.set(error.getMessage());
                    break;
                case ADDRESS:
                    addressError.set(error.getMessage());
                    break;
                case POSTAL_CODE:
                    postalCodeError.set(error.getMessage());
                    break;
                case CITY:
                    cityError.set(error.getMessage());
                    break;
                case EMAIL:
                    emailError.set(error.getMessage());
                    break;
                case MOBILE_NUMBER:
                    phoneError.set(error.getMessage());
                    break;
                case COMPANY:
                    businessNameError.set(error.getMessage());
                    break;
                // Field types without a matching error observable are logged and dropped.
                default:
                    Timber.e("Unknown type: %s", error.getField());
                    break;
            }

        }

    }

    public void clearErrors() {
        firstNameError.set(null);
        surnameError.set(null);
        emailError.set(null);
        postalCodeError.set(null);
        addressError.set(null);
        phoneError.set(null);
        cityError.set(null);
        businessNameError.set(null);
    }

    public ObservableInt getAddressMaxLength() {
        return mAddressMaxLength;
    }

    public ObservableInt getBusinessNameMaxLength() {
        return mBusinessNameMaxLength;
    }

    public ObservableInt getCityMaxLength() {
        return mCityMaxLength;
    }

    public ObservableInt getEmailMaxLength() {
        return mEmailMaxLength;
    }

    public ObservableInt getFirstNameMaxLength() {
        return mFirstNameMaxLength;
    }

    public ObservableInt getMobileMaxLength() {
        return mMobileMaxLength;
    }

    public ObservableInt getPostalCodeMaxLength() {
        return mPostalCodeMaxLength;
    }

    public ObservableInt getSurnameMaxLength() {
        return mSurnameMaxLength;
    }

    public ObservableBoolean isPostalCodeEditable() {
        return mPostalCodeEditable;
    }

    /**
     * Declared after onToggleBusinessName, but field initialisers run during construction, so it
     * is set before any toggle call; starts false.
     */
    private final ObservableBoolean mShowBusinessName = new ObservableBoolean(false);
    public ObservableBoolean isShowBusinessName() {
        return mShowBusinessName;
    }

    /**
     * Package-private and initially false; read by views through isShowCollapsedHeader.
     */
    final ObservableBoolean mShowCollapsedHeader = new ObservableBoolean(false);
    public ObservableBoolean isShowCollapsedHeader() {
        return mShowCollapsedHeader;
    }

}
