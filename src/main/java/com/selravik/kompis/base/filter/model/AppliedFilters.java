/*
 * Carries the filter and sort choices that have been applied, with Gson mapping each field to the
 * lower-case JSON key in its @SerializedName. It is Serializable with a fixed serialVersionUID, so
 * it can be passed or stored in serialized form.
 */
package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppliedFilters implements Serializable {

    private static final long serialVersionUID = 6616576913915977877L;

    /**
     * Starts as false, so a new instance, or JSON without buyableonline, reads as false from
     * isAvailableOnline.
     */
    @SerializedName("buyableonline")
    private boolean mIsAvailableOnline = false;

    @SerializedName("chapterid")
    private String mChapterId;

    @SerializedName("color")
    private String mColor;

    @SerializedName("price")
    private String mPrice;

    /**
     * Only a getter exists; the value comes from deserialization and stays 0 when the sortorder
     * key is absent.
     */
    @SerializedName("sortorder")
    private int mSortOrder;

    @SerializedName("sorttype")
    private String mSortType;

    /**
     * Like the sort order, this has only a getter; it is null unless the systemchapterid key was
     * read.
     */
    @SerializedName("systemchapterid")
    private String mSystemChapterId;

    public String getChapterId() {
        return mChapterId;
    }

    public String getColor() {
        return mColor;
    }

    public String getPrice() {
        return mPrice;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public String getSortType() {
        return mSortType;
    }

    public String getSystemChapterId() {
        return mSystemChapterId;
    }

    public boolean isAvailableOnline() {
        return mIsAvailableOnline;
    }

    public void setChapterId(String chapterId) {
        this.mChapterId = chapterId;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public void setIsAvailableOnline(boolean isAvailableOnline) {
        this.mIsAvailableOnline = isAvailableOnline;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public void setSortType(String sortType) {
        this.mSortType = sortType;
    }

}
