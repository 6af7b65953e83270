/*
 * Gson-mapped form of one survey message from the network. Gson fills the fields by their
 * serialized names, and any key missing from the JSON leaves its field null.
 */
package com.selravik.kompis.survey.network.model;

import com.google.gson.annotations.SerializedName;

public class SurveyMessageModel {

    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("teaser")
    private String mTeaser;

    /**
     * Read from the JSON key action_target, not action.
     */
    @SerializedName("action_target")
    private String mAction;

    public String getAction() {
        return mAction;
    }

    public String getId() {
        return mId;
    }

    public String getTeaser() {
        return mTeaser;
    }

    public String getTitle() {
        return mTitle;
    }
}
