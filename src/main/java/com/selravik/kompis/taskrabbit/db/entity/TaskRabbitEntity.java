/*
 * Immutable value object holding a store's identifier together with a link URL and an image URL.
 * The network mapper builds it and the view model reads its getters. Equality and hash code both
 * use all three fields, so two entities match only when store, link and image all agree.
 */
package com.selravik.kompis.taskrabbit.db.entity;

/**
 * Taskrabbit entity of a store.
 */
public class TaskRabbitEntity {

    private final String mStoreId;

    private final String mLinkUrl;

    private final String mImageUrl;

    public TaskRabbitEntity(final String storeId,
                            final String linkUrl,
                            final String imageUrl) {

        mStoreId = storeId;
        mLinkUrl = linkUrl;
        mImageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "TaskRabbitEntity{" +
                "mStoreId='" + mStoreId + '\'' +
                ", mLinkUrl='" + mLinkUrl + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TaskRabbitEntity entity = (TaskRabbitEntity) o;

        if (!mStoreId.equals(entity.mStoreId)) {
            return false;
        }
        if (!mLinkUrl.equals(entity.mLinkUrl)) {
            return false;
        }
        return mImageUrl.equals(entity.mImageUrl);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, with the usual multiplier of 31, so
        // equal entities get equal hash codes.
        int result = mStoreId.hashCode();
        result = 31 * result + mLinkUrl.hashCode();
        result = 31 * result + mImageUrl.hashCode();
        return result;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getStoreId() {
        return mStoreId;
    }
}
