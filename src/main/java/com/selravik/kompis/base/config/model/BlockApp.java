/*
 * Gson model of the setting that blocks the app, with the title and message to show. Unlike the
 * other config models shown, it is not Serializable.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Kill-switch setting that blocks the app with a message.
 */
public class BlockApp {

    @SerializedName("enabled")
    private boolean mEnabled;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("message")
    private String mMessage;

    public boolean isEnabled() {
        return mEnabled;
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
        BlockApp that = (BlockApp) o;
        // Equality covers all three fields, and two null titles or messages count as equal, so a
        // differing message alone makes two settings unequal.
        return mEnabled == that.mEnabled && Objects.equals(mTitle, that.mTitle) && Objects.equals(mMessage, that.mMessage);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the equals/hashCode
        // contract.
        return Objects.hash(mEnabled, mTitle, mMessage);
    }
}
