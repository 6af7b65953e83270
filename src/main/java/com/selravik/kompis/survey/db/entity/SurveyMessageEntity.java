/*
 * Holds one survey message as kept locally: four strings fixed at construction and a show time
 * that starts at 0 and can be changed later. equals and hashCode both cover all five fields.
 * Changing the show time therefore changes equality and the hash, so it should not be changed
 * while the object sits in a hash set or map.
 */
package com.selravik.kompis.survey.db.entity;

/**
 * Data class for survey messages.
 */
public class SurveyMessageEntity {

    private final String mId;
    private final String mTitle;
    private final String mTeaser;
    private final String mAction;

    /**
     * Not set by the constructor, so it stays 0 until setShowTime is called.
     */
    private long mShowTime;

    public SurveyMessageEntity(final String id, final String title,
                               final String teaser, final String action) {
        this.mId = id;
        this.mTitle = title;
        this.mTeaser = teaser;
        this.mAction = action;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SurveyMessageEntity that = (SurveyMessageEntity) o;
        // All four strings are compared through this object's own values, so each must be non-null
        // or this throws NullPointerException.
        return mShowTime == that.mShowTime
                   && mId.equals(that.mId)
                   && mTitle.equals(that.mTitle)
                   && mTeaser.equals(that.mTeaser)
                   && mAction.equals(that.mAction);
    }

    @Override
    public int hashCode() {
        int result = mId.hashCode();
        result = 31 * result + mTitle.hashCode();
        result = 31 * result + mTeaser.hashCode();
        result = 31 * result + mAction.hashCode();
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (mShowTime ^ (mShowTime >>> 32));
        return result;
    }

    public String getAction() {
        return mAction;
    }

    public String getId() {
        return mId;
    }

    public long getShowTime() {
        return mShowTime;
    }

    public void setShowTime(final long showTime) {
        this.mShowTime = showTime;
    }

    public String getTeaser() {
        return mTeaser;
    }

    public String getTitle() {
        return mTitle;
    }
}
