/*
 * Serializable Gson holder for a captcha challenge, read-only after parsing: an ID and a URL, both
 * exposed only through getters.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptchaChallenge implements Serializable {
	
	@SerializedName("captchaId")
	private String mCaptchaId;
	
	@SerializedName("captchaURL")
	private String mCaptchaURL;

	public String getCaptchaId() {
		return mCaptchaId;
	}

	public String getCaptchaURL() {
		return mCaptchaURL;
	}

}
