package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fixed price range of a price filter: the code sent back with the search and its label.
 */
public class PriceRangeList implements Serializable {

    @SerializedName("Code")
    private String mCode;

    @SerializedName("Label")
    private String mLabel;

    public String getCode() {
        return mCode;
    }

    public String getLabel() {
        return mLabel;
    }
}
