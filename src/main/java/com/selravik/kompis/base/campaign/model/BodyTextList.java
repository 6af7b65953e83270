package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Body texts of a campaign.
 */
public class BodyTextList implements Serializable {

    @Expose
    @SerializedName("BodyText")
    private List<BodyText> mBodyText;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<BodyText> getBodyText() {
        return mBodyText == null ? Collections.<BodyText>emptyList() : mBodyText;
    }

    @Override
    public String toString() {
        return "BodyTextList [mBodyText=" + mBodyText + "]";
    }
}
