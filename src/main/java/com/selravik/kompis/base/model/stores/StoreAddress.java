/*
 * Holds a store's postal address lines and builds a single HTML address from them, with the parts
 * joined by <br> tags.
 */
package com.selravik.kompis.base.model.stores;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreAddress implements Serializable {

	private static final long serialVersionUID = 1683333596717268239L;
	private static final String HTML_BR = "<br>";

	public String getCompleteAddress() {
		String address = mAdd1;
		if (!TextUtils.isEmpty(mAdd2)) {
			if (!TextUtils.isEmpty(address)) {
				address += HTML_BR + mAdd2;
			} else {
				address = mAdd2;
			}
		}
		if (!TextUtils.isEmpty(mAdd3)) {
			if (!TextUtils.isEmpty(address)) {
				address += HTML_BR + mAdd3;
			} else {
				address = mAdd3;
			}
		}
		// Zip and city are tested as one string after trimming, so a lone zip or a lone city still
		// counts and keeps its separating space.
		String add = mZipCode + " " + mCityName;
		if (!add.trim().isEmpty()) {
			if (!TextUtils.isEmpty(address)) {
				address += HTML_BR + add;
			} else {
				address = add;
			}
		}
		if (!TextUtils.isEmpty(mProvinceName)) {
			if (!TextUtils.isEmpty(address)) {
				address += HTML_BR + mProvinceName;
			} else {
				address = mProvinceName;
			}
		}
		return address;
	}

	@SerializedName("Address1")
	private String mAdd1 = "";

	@SerializedName("Address2")
	private String mAdd2 = "";

	@SerializedName("Address3")
	private String mAdd3 = "";

	@SerializedName("CityName")
	private String mCityName = "";
	@SerializedName("ProvinceName")
    private String mProvinceName = "";
	@SerializedName("ZipCode")
	private String mZipCode = "";

	@Override
	public String toString() {
		return "StoreAddress [mAdd1=" + mAdd1 + ", mAdd2=" + mAdd2 + ", mAdd3=" + mAdd3 + ", mCityName=" + mCityName
				+ ", mProvinceName=" + mProvinceName + ", mZipCode=" + mZipCode + "]";
	}

	public String getCityName() {
		return mCityName == null ? "" : mCityName;
	}

	public String getmAdd1() {
		return mAdd1;
	}
}
