package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class contains retail item customer benefit details
 */
public class RetailItemCustomerBenefit implements Serializable {

    @SerializedName("CustomerBenefitText")
    private String mCustomerBenefitText;

    /**
     * The sort number is kept as text, so comparing it directly orders "10" before "9". Parse it
     * first to get numeric order.
     */
    @SerializedName("SortNo")
    private String mSortNo;

    public RetailItemCustomerBenefit() {
        // Intentionally empty
    }

    /**
     * Returns mCustomerBenefitText value
     *
     * @return String
     */
    public String getCustomerBenefitText() {
        return mCustomerBenefitText;
    }

    /**
     * Returns mSortNo value
     *
     * @return String
     */
    public String getSortNo() {
        return mSortNo;
    }

    @Override
    public String toString() {
        return "RetailItemCustomerBenefit [" + "mCustomerBenefitText=" + mCustomerBenefitText + ", mSortNo=" + mSortNo + "]";
    }
}
