package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import timber.log.Timber;

/**
 * Model class representing field details provided in mcom config endpoint.
 */

public class UserDetailsFieldModel {

    @SerializedName("fieldName")
    private String mFieldName;
    /**
     * Sent as a string, so it is parsed on each read in getMaxLength.
     */
    @SerializedName("maxLength")
    private String mMaxLength;
    @SerializedName("validation")
    private String mValidationRegex;
    @SerializedName("example")
    private String mHint;


    /**
     * @return the maxLength for the field in the config model
     */
    public int getMaxLength() {
        // "12" gives 12. Null, "", " 12", "abc" or a value beyond the int range all throw
        // NumberFormatException and give 0. "-5" parses to -5.
        try {
            return Integer.parseInt(mMaxLength);
        } catch (NumberFormatException e) {
            Timber.e(e, "Unable to parse: %s", mMaxLength);
            return 0;
        }
    }

    /**
     * @return the hint/example text for the field
     */
    public String getHint() {
        // A missing example key gives "" so callers can set the hint without a null check.
        return JavaUtil.safeValue(mHint, "");
    }

    /**
     * @return the text representation of this class
     */
    @Override
    public String toString() {
        return "UserDetailsFieldModel{" +
                "mFieldName='" + mFieldName + '\'' +
                ", mMaxLength='" + mMaxLength + '\'' +
                ", mValidationRegex='" + mValidationRegex + '\'' +
                ", mHint='" + mHint + '\'' +
                '}';
    }

    /**
     * getter method for the field name
     *
     * @return the name of the field
     */
    public String getFieldName() {
        return mFieldName;
    }

    /**
     * getter method for the regular expression used for validating the field
     *
     * @return the regular expression used for validation of the field
     */
    public String getValidationRegex() {
        return mValidationRegex;
    }
}
