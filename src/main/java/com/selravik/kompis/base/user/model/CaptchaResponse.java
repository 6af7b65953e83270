/*
 * Serializable Gson holder for a captcha answer, filled only through setters with the challenge ID
 * and the solution text, under the keys captchaId and captchaSolution.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptchaResponse implements Serializable {

    @SerializedName("captchaId")
    private String mCaptchaId;

    @SerializedName("captchaSolution")
    private String mCaptchaSolution;

    public void setCaptchaId(String pValue) {
        mCaptchaId = pValue;
    }

    public void setCaptchaSolution(String pValue) {
        mCaptchaSolution = pValue;
    }

}
