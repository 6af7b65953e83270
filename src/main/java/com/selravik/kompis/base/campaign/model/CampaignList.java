package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Campaigns of a campaign response.
 */
public class CampaignList implements Serializable {

    @Expose
    @SerializedName("Campaign")
    private List<Campaign> mCampaign;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<Campaign> getCampaign() {
        return mCampaign == null ? Collections.<Campaign>emptyList() : mCampaign;
    }

    @Override
    public String toString() {
        return "CampaignList [mCampaign=" + mCampaign + "]";
    }
}
