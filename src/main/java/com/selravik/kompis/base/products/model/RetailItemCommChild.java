/*
 * Gson model for one child item of a product, carrying identity, naming, quantity, packaging,
 * image and attachment data from JSON. It implements RetailProductLocation by supplying the aisle
 * and location accessors. It also holds store-side extras (department name, location, stock
 * availability) that have no JSON key annotation and are filled in by callers through setters
 * after parsing. The nested lists are returned as stored.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.products.RetailProductLocation;

import java.io.Serializable;

public class RetailItemCommChild implements RetailProductLocation, Serializable {

    @SerializedName("Aisle")
    private String mAisle;
    @SerializedName("ItemNo")
    private String mItemNo;
    @SerializedName("ItemNoGlobal")
    private String mItemNoGlobal;
    @SerializedName("ItemType")
    private String mItemType;
    /**
     * Boxed Integer that starts at 0; getQuantity unboxes it to an int.
     */
    @SerializedName("Quantity")
    private Integer mQuantity = 0;
    @SerializedName("ItemUrl")
    private String mItemUrl;
    @SerializedName("ProductName")
    private String mProductName;
    @SerializedName("ProductNameGlobal")
    private String mProductNameGlobal;
    @SerializedName("ProductTypeName")
    private String mProductTypeName;
    @SerializedName("ItemNumberOfPackages")
    private String mItemNumberOfPackages;
    @SerializedName("RetailItemCommPackageMeasureList")
    private RetailItemCommPackageMeasureList mRetailItemCommPackageMeasureList;
    @SerializedName("RetailItemImageList")
    private RetailItemImageList mRetailItemImageList;
    @SerializedName("RetailItemCommAttachmentList")
    private RetailItemCommAttachmentList mRetailItemCommAttachmentList;

    /**
     * Extra
     */
    private String mDepartmentName;
    /**
     * Set through setLocation, while mAisle can come from JSON or from setAisle; the two fields
     * back the RetailProductLocation overrides.
     */
    private String mLocation;
    /**
     * Stock availability has no JSON key annotation and is attached through setStockAvailability.
     */
    private RetailItemCommChildAvailability mStockAvailability;

    public int getQuantity() {
        return mQuantity;
    }

    /**
     * The text covers the JSON-mapped fields except mAisle, and it leaves out the department,
     * location and availability extras.
     */
    @Override
    public String toString() {
        return "RetailItemCommChild [mItemNo=" + mItemNo + ", mItemNoGlobal=" + mItemNoGlobal
                + ", mItemType=" + mItemType + ", mQuantity=" + mQuantity + ", mItemUrl=" +
                mItemUrl + ", mProductName=" + mProductName + ", mProductNameGlobal=" +
                mProductNameGlobal + ", mProductTypeName=" + mProductTypeName
                + ", mItemNumberOfPackages=" +
                mItemNumberOfPackages + ", mRetailItemCommPackageMeasureList=" +
                mRetailItemCommPackageMeasureList
                + ", mRetailItemImageList=" + mRetailItemImageList
                + ", mRetailItemCommAttachmentList=" +
                mRetailItemCommAttachmentList + "]";
    }

    /**
     * Overrides RetailProductLocation; the aisle returned may come from the JSON Aisle key or from
     * a later setAisle call.
     */
    @Override
    public String getAisle() {
        return mAisle;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemNoGlobal() {
        return mItemNoGlobal;
    }

    public String getItemNumberOfPackages() {
        return mItemNumberOfPackages;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getItemUrl() {
        return mItemUrl;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductTypeName() {
        return mProductTypeName;
    }

    /**
     * Returns the nested list exactly as parsed, which is null when the JSON had no such key;
     * unlike the care-instruction getter, no new object is put in its place.
     */
    public RetailItemCommAttachmentList getRetailItemCommAttachmentList() {
        return mRetailItemCommAttachmentList;
    }

    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return mRetailItemCommPackageMeasureList;
    }

    public RetailItemImageList getRetailItemImageList() {
        return mRetailItemImageList;
    }

    public RetailItemCommChildAvailability getStockAvailability() {
        return mStockAvailability;
    }

    /**
     * Replaces whatever aisle Gson parsed, so later reads see the caller's value.
     */
    @Override
    public void setAisle(String aisle) {
        mAisle = aisle;
    }

    public void setDepartmentName(String departmentName) {
        mDepartmentName = departmentName;
    }

    @Override
    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setStockAvailability(RetailItemCommChildAvailability stockAvailability) {
        mStockAvailability = stockAvailability;
    }

}
