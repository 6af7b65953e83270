/*
 * Gson model for the application configuration, holding the visual search settings and the list of
 * countries. It implements Persistable so it can be saved to disk.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;

import java.util.List;

/**
 * @Description Configuration for the application
 */
public class Config implements Persistable {

	@SerializedName("visualSearch")
	private VisionCloudConfig mVisionCloudConfig;

	@SerializedName("country")
	private List<Country> mCountries;

	public VisionCloudConfig getVisionCloudConfig() {
		// Passes a newly built default VisionCloudConfig to JavaUtil.safeValue as the fallback,
		// used when the JSON had no "visualSearch" entry.
		return JavaUtil.safeValue(mVisionCloudConfig, new VisionCloudConfig());
	}

	public List<Country> getCountries() {
		return mCountries;
	}

	/**
	 * application configuration.
	 */
	@Override
	public String getPersistableId() {
		// The id is constant, so every Config instance reports the same one.
		return "APP_CONFIG";
	}
}
