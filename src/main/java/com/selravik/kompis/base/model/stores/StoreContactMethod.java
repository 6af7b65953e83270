/*
 * Describes one way to contact a store, with a type, a display text and phone, fax and email
 * values read by Gson; email and fax can be overwritten after parsing through their setters, while
 * the other fields keep their parsed values.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreContactMethod implements Serializable{

	private static final long serialVersionUID = 596879597375843952L;

	@SerializedName("EmailAddress")
	private String mEmail;

	@SerializedName("FaxNo")
	private String mFax;

	@SerializedName("PhoneNo")
	private String mPhoneNo;

	@SerializedName("StoreContactMethodText")
	private String mStoreContactMethodText;

	@SerializedName("StoreContactMethodType")
	private String mStoreContactMethodType;

	@Override
	public String toString() {
		// Lists the type and text first, then phone, email and fax, with any null field shown as
		// the word null.
		return "StoreContactMethod [mStoreContactMethodType=" + mStoreContactMethodType + ", mStoreContactMethodText="
				+ mStoreContactMethodText + ", mPhoneNo=" + mPhoneNo + ", mEmail=" + mEmail + ", mFax=" + mFax + "]";
	}

	public String getEmail() {
		return mEmail;
	}

	public String getFax() {
		return mFax;
	}

	public String getPhoneNo() {
		return mPhoneNo;
	}

	public String getStoreContactMethodText() {
		return mStoreContactMethodText;
	}

	public String getStoreContactMethodType() {
		return mStoreContactMethodType;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	public void setFax(String fax) {
		this.mFax = fax;
	}
}
