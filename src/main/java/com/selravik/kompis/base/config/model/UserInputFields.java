/*
 * Gson model describing one user input field: its name, an info text, whether it is mandatory and
 * a regex string.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;

public class UserInputFields implements Serializable {

    @SerializedName("fieldName")
    private String mFieldName;

    @SerializedName("fieldInfo")
    private String mFieldInfo;

    @SerializedName("isMandatory")
    private boolean mIsMandatory;

    @SerializedName("fieldRegex")
    private String mFieldRegex;

    /**
     * Only this getter passes its value through JavaUtil.safeValue with an empty-string fallback;
     * the name and regex come back exactly as stored.
     */
    public String getFieldInfo() {
        return JavaUtil.safeValue(mFieldInfo, "");
    }

    public String getFieldName() {
        return mFieldName;
    }

    public String getmFieldRegex() {
        return mFieldRegex;
    }

    public boolean isMandatory() {
        return mIsMandatory;
    }

    /**
     * The only setter, letting the regex read from fieldRegex be replaced after parsing.
     */
    public void setmFieldRegex(String aRegexValue) {
        mFieldRegex = aRegexValue;
    }

    public UserInputFields() {
    }
}
