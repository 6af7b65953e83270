/*
 * Holds a retail item's business-structure names and numbers as Gson reads them from JSON, filling
 * each private field from the key in its annotation. No constructor or setter writes the fields,
 * so a key missing from the JSON leaves its getter returning null.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a retail item sits in the business structure: home furnishing business, product area and
 * product range area, each with a name and a number.
 */
public class BusinessStructure implements Serializable {

    /**
     * The annotation string, not the field name, fixes the JSON key. Renaming a field keeps
     * parsing intact, but changing an annotation leaves that value null.
     */
    @SerializedName("HomeFurnishingBusinessName")
    private String mHomeFurnishingBusinessName;

    @SerializedName("HomeFurnishingBusinessNo")
    private String mHomeFurnishingBusinessNo;

    @SerializedName("ProductAreaName")
    private String mProductAreaName;

    @SerializedName("ProductAreaNo")
    private String mProductAreaNo;

    @SerializedName("ProductRangeAreaName")
    private String mProductRangeAreaName;

    @SerializedName("ProductRangeAreaNo")
    private String mProductRangeAreaNo;

    public String getHomeFurnishingBusinessName() {
        return mHomeFurnishingBusinessName;
    }

    public String getHomeFurnishingBusinessNo() {
        return mHomeFurnishingBusinessNo;
    }

    public String getProductAreaName() {
        return mProductAreaName;
    }

    public String getProductAreaNo() {
        return mProductAreaNo;
    }

    public String getProductRangeAreaName() {
        return mProductRangeAreaName;
    }

    public String getProductRangeAreaNo() {
        return mProductRangeAreaNo;
    }

    @Override
    public String toString() {
        // Prints every field, including null ones as "null", which makes it suited to log output.
        return "BusinessStructure [mHomeFurnishingBusinessName=" + mHomeFurnishingBusinessName + ", mHomeFurnishingBusinessNo="
                + mHomeFurnishingBusinessNo + ", mProductAreaName=" + mProductAreaName + ", mProductAreaNo=" + mProductAreaNo
                + ", mProductRangeAreaName=" + mProductRangeAreaName + ", mProductRangeAreaNo=" + mProductRangeAreaNo + "]";
    }
}
