/*
 * Holds one store hit as Gson reads it from a suggestion reply and shows it as a row of the
 * suggestion lists. A missing key leaves its getter returning null.
 */
package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.StringUtil;

/**
 * A store found by a search suggestion. The ticket identifies the hit for search analytics.
 */
public class Store implements DisplayItems {

    @SerializedName("storeId")
    @Expose
    private String mStoreId;

    @SerializedName("title")
    @Expose
    private String mTitle;

    @SerializedName("description")
    @Expose
    private String mDescription;

    @SerializedName("ticket")
    @Expose
    private String mTicket;

    public String getStoreId() {
        return mStoreId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getTicket() {
        return mTicket;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean isValid() {
        // Only the id is checked, so a store with an empty title or no ticket is still valid.
        return !StringUtil.isEmpty(mStoreId);
    }
}
