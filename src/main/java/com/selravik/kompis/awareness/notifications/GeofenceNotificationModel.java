/*
 * Carries the title, teaser, body, image URL and an action's title and target of a notification as
 * strings; Gson fills each field from the JSON key named in its @SerializedName, and the
 * package-private getters only read them.
 */
package com.selravik.kompis.awareness.notifications;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
class GeofenceNotificationModel {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("teaser")
    private String mTeaser;
    @SerializedName("body")
    private String mBody;
    /**
     * The JSON key here is "image" while the getter is getImageUrl, so renaming the field or
     * getter keeps parsing intact but editing the annotation changes which key is read.
     */
    @SerializedName("image")
    private String mImageURL;
    @SerializedName("action_title")
    private String mActionTitle;
    @SerializedName("action_target")
    private String mActionTarget;

    String getTitle() {
        return mTitle;
    }


    String getTeaser() {
        return mTeaser;
    }

    String getBody() {
        return mBody;
    }

    String getImageUrl() {
        return mImageURL;
    }

    String getActionTitle() {
        return mActionTitle;
    }

    String getActionTarget() {
        return mActionTarget;
    }
}
