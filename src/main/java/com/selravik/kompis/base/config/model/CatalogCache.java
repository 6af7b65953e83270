/*
 * Gson model for catalog cache settings: a clear-catalog flag and a last-updated time.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Description Cache settings for the country catalog.
 */

public class CatalogCache {

	@SerializedName("clearCatalog")
	private boolean mClearCatalog;

	@SerializedName("lastUpdatedTime")
	private Long mLastUpdatedTime;

	public Long getLastUpdatedTime() {
		return mLastUpdatedTime;
	}

	public boolean isClearCatalog() {
		return mClearCatalog;
	}
}
