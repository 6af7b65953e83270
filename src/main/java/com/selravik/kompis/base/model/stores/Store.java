/*
 * Models one store as Gson reads it from JSON, with its number, name, links and time zone plus
 * nested address, contact, location and opening hours objects. Each getter returns its field as
 * parsed, so callers see null for any missing key.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Store implements Serializable {

	/**
	 * The explicit UID keeps Java-serialized Store objects readable for as long as it stays
	 * unchanged.
	 */
	private static final long serialVersionUID = -4540394717404052697L;

	@SerializedName("StoreAddress")
	private StoreAddress mStoreAddress;

	@SerializedName("StoreContactInfo")
	private StoreContactInfo mStoreContactInfo;

	@SerializedName("StoreLocation")
	private StoreLocation mStoreLocation;

	/**
	 * The annotation, not the field name, picks the JSON key, so these URI-named fields read the
	 * StoreMapUrl and StoreUrl keys.
	 */
	@SerializedName("StoreMapUrl")
	private String mStoreMapURI;

	@SerializedName("StoreName")
	private String mStoreName;

	@SerializedName("StoreNo")
	private String mStoreNo;

	@SerializedName("StoreUrl")
	private String mStoreURI;

	@SerializedName("TimeZone")
	private String mTimezone;

	@SerializedName("StoreOpeningHours")
	private StoreOpeningHours storeOpeningHours;

	@Override
	public String toString() {
		return "Store [mStoreNo=" + mStoreNo + ", mStoreMapURI=" + mStoreMapURI + ", mStoreName=" + mStoreName
				+ ", mStoreURI=" + mStoreURI + ", mStoreContactInfo=" + mStoreContactInfo + ", mStoreAddress="
				+ mStoreAddress + ", mTimezone=" + mTimezone + ", mStoreLocation=" + mStoreLocation
				+ ", storeOpeningHours=" + storeOpeningHours + "]";
	}

	public StoreAddress getStoreAddress() {
		return mStoreAddress;
	}

	public StoreContactInfo getStoreContactInfo() {
		return mStoreContactInfo;
	}

	public StoreLocation getStoreLocation() {
		return mStoreLocation;
	}

	public String getStoreMapURI() {
		return mStoreMapURI;
	}

	public String getStoreName() {
		return mStoreName;
	}

	public String getStoreNo() {
		return mStoreNo;
	}

	public StoreOpeningHours getStoreOpeningHours() {
		return storeOpeningHours;
	}

	public String getStoreURI() {
		return mStoreURI;
	}

	public String getTimezone() {
		return mTimezone;
	}

}
