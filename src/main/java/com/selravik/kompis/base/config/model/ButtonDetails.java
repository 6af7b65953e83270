package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Description Configuration for the button
 */
public class ButtonDetails {

	@SerializedName("title")
	private String mTitle;

	/**
	 * Read from the lowercase JSON key "actionurl". Null when the key is missing.
	 */
	@SerializedName("actionurl")
	private String mActionLink;

	/**
	 * Gets action for the button
	 *
	 * @return action link
	 */
	public String getActionLink() {
		return mActionLink;
	}

	/**
	 * Gets title for the button
	 *
	 * @return title
	 */
	public String getTitle() {
		return mTitle;
	}
}
