/*
 * Gson model for the top level of a campaign response. It holds the campaign list and the
 * language, country, store and update-time values that go with it. Unlike the campaign models it
 * is not Serializable. Setters let callers overwrite the metadata fields after parsing.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @Description Pojo for CampaignResponse
 */
public class CampaignResponse {

	@Expose
	@SerializedName("LanguageCode")
	private String mLanguageCode;

	/**
	 * This is a primitive long, so a missing key leaves it at 0 rather than null.
	 */
	@Expose
	@SerializedName("LastUpdateTime")
	private long mLastUpdateTime;

	/**
	 * The JSON key "CountryCode" is stored in the field and accessors named retail code.
	 */
	@Expose
	@SerializedName("CountryCode")
	private String mRetailCode;

	@Expose
	@SerializedName("StoreId")
	private String mStoreId;

	@Expose
	@SerializedName("CampaignList")
	private CampaignList mCampaignList;

	@Override
	public String toString() {
		// Prints only the campaign list and leaves out the metadata fields.
		return "CampaignResponse [mCampaignList=" + mCampaignList + "]";
	}

	public CampaignList getCampaignList() {
		return mCampaignList;
	}

	public String getLanguageCode() {
		return mLanguageCode;
	}

	public long getLastUpdateTime() {
		return mLastUpdateTime;
	}

	public String getRetailCode() {
		return mRetailCode;
	}

	public String getStoreId() {
		return mStoreId;
	}

	public void setLanguageCode(String mLanguageCode) {
		this.mLanguageCode = mLanguageCode;
	}

	public void setLastUpdateTime(long mLastUpdateTime) {
		this.mLastUpdateTime = mLastUpdateTime;
	}

	public void setRetailCode(String mRetailCode) {
		this.mRetailCode = mRetailCode;
	}

	public void setStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}

}
