/*
 * Gson-mapped discount entry with an amount, a display label and a type, all held as strings
 * straight from the JSON.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class Discount {

    /**
     * The amount stays text; nothing here checks that it parses as a number.
     */
    @SerializedName("DiscountAmount")
    private String mDiscountAmount;

    @SerializedName("DiscountLabel")
    private String mDiscountLabel;

    @SerializedName("DiscountType")
    private String mDiscountType;

    /**
     * Lists the three fields for logging, type first.
     */
    @Override
    public String toString() {
        return "Discount{" +
               "mDiscountType='" + mDiscountType + '\'' +
               ", mDiscountAmount='" + mDiscountAmount + '\'' +
               ", mDiscountLabel='" + mDiscountLabel + '\'' +
               '}';
    }

    String getDiscountAmount() {
        return mDiscountAmount;
    }

    String getDiscountLabel() {
        return mDiscountLabel;
    }

    String getDiscountType() {
        return mDiscountType;
    }

}
