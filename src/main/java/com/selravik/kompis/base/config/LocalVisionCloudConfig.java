/*
 * Pairs the server's Vision Cloud config with the locale the user prefers. The JSON keys differ
 * from the field names. isValid requires both parts to be usable. It calls into
 * mVisionCloudConfig, so that field must not be null.
 */
package com.selravik.kompis.base.config;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.config.model.VisionCloudConfig;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;

/**
 * Vision Cloud config data from server together with the locale preferred by the user.
 */
public class LocalVisionCloudConfig implements Serializable {

	@SerializedName("visualSearchLocale")
	private final String mPreferredLocale;

	@SerializedName("visionCloudConfig")
	private final VisionCloudConfig mVisionCloudConfig;

	public LocalVisionCloudConfig(VisionCloudConfig visionCloudConfig, String preferredLocale) {
		mVisionCloudConfig = visionCloudConfig;
		mPreferredLocale = preferredLocale;
	}

	public boolean isValid() {
		// Valid only when the server config reports itself valid and the locale is neither null
		// nor empty.
		return mVisionCloudConfig.isValid() && !StringUtil.isEmpty(getPreferredLocale());
	}

	public String getPreferredLocale() {
		return mPreferredLocale;
	}

	public VisionCloudConfig getVisionCloudConfig() {
		return mVisionCloudConfig;
	}
}
