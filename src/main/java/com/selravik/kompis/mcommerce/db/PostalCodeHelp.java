/*
 * Immutable pair of the help text and link for the postal code field, kept exactly as given with
 * null allowed. toString prints both fields.
 */
package com.selravik.kompis.mcommerce.db;

/**
 * The help text and link shown under the postal code field.
 */
public class PostalCodeHelp {

    private final String mPostalCodeHelpText;
    private final String mPostalCodeHelpUrl;

    public PostalCodeHelp(final String postalCodeHelpText, final String postalCodeHelpUrl) {
        mPostalCodeHelpText = postalCodeHelpText;
        mPostalCodeHelpUrl = postalCodeHelpUrl;
    }

    public String getPostalCodeHelpText() {
        return mPostalCodeHelpText;
    }

    public String getPostalCodeHelpUrl() {
        return mPostalCodeHelpUrl;
    }

    @Override
    public String toString() {
        return "PostalCodeHelp{"
                + "mPostalCodeHelpText='" + mPostalCodeHelpText + '\''
                + ", mPostalCodeHelpUrl='" + mPostalCodeHelpUrl + '\''
                + '}';
    }
}
