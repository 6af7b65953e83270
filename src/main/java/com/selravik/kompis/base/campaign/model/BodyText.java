/*
 * Gson model for one block of campaign body text: a headline, a paragraph list and a link list,
 * each read from its own JSON key. None of the fields has an initial value, so each getter returns
 * null when its key was absent from the JSON.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.LinkList;
import com.selravik.kompis.base.model.stores.ParagraphList;

import java.io.Serializable;

/**
 * @Description Pojo for BodyText
 */
public class BodyText implements Serializable {

	private static final long serialVersionUID = -7334789753233753917L;

	@Expose
	@SerializedName("ParagraphList")
	private ParagraphList mParagraphList;

	@Expose
	@SerializedName("BodyTextHeadline")
	private String mBodyTextHeadline;

	@Expose
	@SerializedName("LinkList")
	private LinkList mLinkList;

	@Override
	public String toString() {
		// Used for logging, and it prints all three fields.
		return "BodyText [mParagraphList=" + mParagraphList + ", mBodyTextHeadline=" + mBodyTextHeadline + ", mLinkList=" + mLinkList + "]";
	}

	public String getBodyTextHeadline() {
		return mBodyTextHeadline;
	}

	public LinkList getLinkList() {
		return mLinkList;
	}

	public ParagraphList getParagraphList() {
		return mParagraphList;
	}

}
