/*
 * Gson model of an alert with an id, a title and a message. It is read through getters and
 * compared by value.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Kill-switch alert shown to the user; its id tells alerts apart.
 */
public class ConfigAlert {

    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("message")
    private String mMessage;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConfigAlert that = (ConfigAlert) o;
        // Equality compares the title and message as well as the id, so two alerts with the same
        // id but different text are unequal.
        return Objects.equals(mId, that.mId) && Objects.equals(mTitle, that.mTitle) && Objects.equals(mMessage, that.mMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mTitle, mMessage);
    }
}
