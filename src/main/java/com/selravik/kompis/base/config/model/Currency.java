package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Number formatting rules for one currency, read from the configuration. Fields use boxed Integer
 * and Boolean, so a key missing from the JSON leaves them null rather than 0 or false. Callers
 * must check for null.
 */
public class Currency implements Serializable {
    /**
     * Keep unchanged so previously serialized Currency objects stay readable.
     */
    private static final long serialVersionUID = -6971207358804331617L;

    /** Currency code. */
    @SerializedName("code")
    private String mCode;

    /** Symbol used for decimal point. */
    @SerializedName("decimalSymbol")
    private String mDecimalSymbol;

    /** Symbol used to group digits, e.g. in 1 000 the whitespace is the group symbol. */
    @SerializedName("digitGroupSymbol")
    private String mDigitGroupSymbol;

    /** Symbol,suffix/prefix , used after a number without any decimal . */
    @SerializedName("integerSymbol")
    private String mIntegerSymbol;

    /** Number of fraction digits that will be used e.g. 2 for a currency with two fraction digits. */
    @SerializedName("nbrFractionDigits")
    private Integer mNbrFractionDigits;

    /** This defines how negative values should be represented. */
    @SerializedName("negativeFormat")
    private String mNegativeFormat;

    /** This defines how positive values should be represented. */
    @SerializedName("positiveFormat")
    private String mPositiveFormat;

    /** If set, then digits after decimal point will be shown for integers*. */
    @SerializedName("showFractionDigitsOnInteger")
    private Boolean mShowFractionDigitsOnInteger;

    /** Currency symbol, e.g. $, €, R etc. */
    @SerializedName("symbol")
    private String mSymbol;

    /**
     * Get positive format for LTR language.
     */
    public String getLtrPositiveFormat() {
        if (mPositiveFormat != null) {
            final String ltrFormat = "\u202A%n\u202C";
            return mPositiveFormat.replaceAll("%n", ltrFormat);
        }
        return null;
    }

    @Override
    public String toString() {
        return "Currency [mCode=" + mCode + ", mDecimalSymbol=" + mDecimalSymbol + ", mDigitGroupSymbol="
                + mDigitGroupSymbol + ", mIntegerSymbol=" + mIntegerSymbol + ", mNbrFractionDigits="
                + mNbrFractionDigits + ", mNegativeFormat=" + mNegativeFormat + ", mPositiveFormat=" + mPositiveFormat
                + ", mShowFractionDigitsOnInteger=" + mShowFractionDigitsOnInteger + ", mSymbol=" + mSymbol + "]";
    }

    public String getCode() {
        return mCode;
    }

    public String getDecimalSymbol() {
        return mDecimalSymbol;
    }

    public String getDigitGroupSymbol() {
        return mDigitGroupSymbol;
    }

    public String getIntegerSymbol() {
        return mIntegerSymbol;
    }

    public Integer getNbrFractionDigits() {
        return mNbrFractionDigits;
    }

    public String getNegativeFormat() {
        return mNegativeFormat;
    }

    public Boolean getShowFractionDigitsOnInteger() {
        return mShowFractionDigitsOnInteger;
    }

    public String getSymbol() {
        return mSymbol;
    }
}
