/*
 * Gson model for one campaign, holding its id, headlines, body texts, attributes, links, type and
 * image address. Only getImageUrl does any work: it turns a relative image path into an absolute
 * address. The other getters return the parsed values unchanged.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.LinkList;
import com.selravik.kompis.base.util.Util;

import java.io.Serializable;

/**
 * @Description Pojo for Campaign
 */

public class Campaign implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("CampaignId")
	private String mCampaignId;

	@Expose
	@SerializedName("ShortBodyText")
	private String mShortBodyText;

	@Expose
	@SerializedName("BodyTextList")
	private BodyTextList mBodyTextList;

	@Expose
	@SerializedName("AttributeList")
	private AttributeList mAttributeList;

	@Expose
	@SerializedName("MainHeadline")
	private String mMainHeadline;

	@Expose
	@SerializedName("ImageUrl")
	private String mImageUrl;

	@Expose
	@SerializedName("LinkList")
	private LinkList mLinkList;

	@Expose
	@SerializedName("CampaignType")
	private String mCampaignType;

	public AttributeList getAttributeList() {
		return mAttributeList;
	}

	public BodyTextList getBodyTextList() {
		return mBodyTextList;
	}

	public LinkList getLinkList() {
		return mLinkList;
	}

	public String getMainHeadline() {
		return mMainHeadline;
	}

	public String getImageUrl() {
		// A null image gives an empty string, so callers never get null from this getter.
		if(mImageUrl != null) {
			// Relative image paths are resolved against the web site host
			return mImageUrl.matches("^(http|https)://.*$") ? mImageUrl : "http://www.furniture-store.example" + Util.formatURL(mImageUrl);
		}
		return "";
	}

	@Override
	public String toString() {
		return "Campaign [mCampaignId=" + mCampaignId + ", mShortBodyText=" + mShortBodyText + ", mBodyTextList=" + mBodyTextList + ", mAttributeList=" + mAttributeList + ", mMainHeadline=" + mMainHeadline + ", mImageUrl=" + mImageUrl + ", mLinkList=" + mLinkList + ", mCampaignType=" + mCampaignType + "]";
	}

}
