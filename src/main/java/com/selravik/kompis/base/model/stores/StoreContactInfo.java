/*
 * Groups a store's contact data as read by Gson: a link list, a paragraph list and the list of
 * contact methods.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.LinkList;
import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;

public class StoreContactInfo implements Serializable{

	private static final long serialVersionUID = -8870261667521233378L;

	@SerializedName("LinkList")
    private LinkList mLinkList;

    @SerializedName("ParagraphList")
    private ParagraphList mParagraphList;

    @SerializedName("StoreContactMethodList")
    private StoreContactMethodList mStoreContactMethodList;

	@Override
	public String toString() {
		// Only the contact methods are printed; the links and paragraphs are left out.
		return "StoreContactInfo [mStoreContactMethodList=" + mStoreContactMethodList + "]";
	}

	public StoreContactMethodList getStoreContactMethodList() {
        // A new empty StoreContactMethodList is built on every call as the second argument, even
        // when the field is set.
        return JavaUtil.safeValue(mStoreContactMethodList, new StoreContactMethodList());
    }

    public LinkList getLinkList() {
        return mLinkList;
    }

    public ParagraphList getParagraphList() {
        return mParagraphList;
    }
}
