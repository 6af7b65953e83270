/*
 * Gson model for a shopping-bag error reply, mapping the code, message, count and item-number list
 * from the upper-case JSON keys given in the annotations, with getters and setters for each.
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorShoppingBag {

    @SerializedName("ErrorCode")
    private String mErrorCode;

    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    /**
     * The count is kept as a string, so callers must parse it before comparing it or doing
     * arithmetic.
     */
    @SerializedName("Count")
    private String mCount;

    /**
     * Filled from a JSON array; it stays null when the key is absent, so callers should check
     * before iterating.
     */
    @SerializedName("ITEM_NO")
    private List<String> mItemNumber;

    public String getmCount() {
        return mCount;
    }

    public String getmErrorCode() {
        return mErrorCode;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }

    public List<String> getmItemNumber() {
        return mItemNumber;
    }

    public void setmCount(String mCount) {
        this.mCount = mCount;
    }

    public void setmErrorCode(String mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public void setmErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }

    public void setmItemNumber(List<String> mItemNumber) {
        this.mItemNumber = mItemNumber;
    }
}
