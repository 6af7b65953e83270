/*
 * Holds one market record that Gson reads from JSON, with the SerializedName annotations mapping
 * the JSON keys onto the m-prefixed fields. All seven fields are final and set once in the
 * constructor. equals and hashCode both cover every field, so two instances built from identical
 * data compare equal and hash alike, and they can serve as map keys or set members.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.google.gson.annotations.SerializedName;

public class QueueMarketEntity {
    @SerializedName("id")
    private final int mId;
    @SerializedName("name")
    private final String mName;
    @SerializedName("longitudeE6")
    private final long mLongitude;
    @SerializedName("latitudeE6")
    private final long mLatitude;
    @SerializedName("openTime")
    private final String mOpenTime;
    @SerializedName("closeTime")
    private final String mClosingTime;
    @SerializedName("branchOpen")
    private final boolean mQueueOpen;

    /**
     * The argument order differs from the field order: queueOpen comes third, and longitude comes
     * before latitude.
     */
    public QueueMarketEntity(int id, String name, boolean queueOpen, long longitude,
            long latitude, String openTime, String closingTime) {
        mId = id;
        mName = name;
        mQueueOpen = queueOpen;
        mLongitude = longitude;
        mLatitude = latitude;
        mOpenTime = openTime;
        mClosingTime = closingTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final QueueMarketEntity queueMarket = (QueueMarketEntity) o;

        // The primitive fields are compared first as a cheap early exit. The three strings follow
        // with null-aware checks, so two null names count as equal.
        if (mId != queueMarket.mId || mQueueOpen != queueMarket.mQueueOpen
                || mLongitude != queueMarket.mLongitude || mLatitude != queueMarket.mLatitude) {
            return false;
        }
        if (mName != null ? !mName.equals(queueMarket.mName) : queueMarket.mName != null) {
            return false;
        }
        if (mOpenTime != null ? !mOpenTime.equals(queueMarket.mOpenTime)
                : queueMarket.mOpenTime != null) {
            return false;
        }
        return mClosingTime != null ? mClosingTime.equals(queueMarket.mClosingTime)
                : queueMarket.mClosingTime == null;
    }

    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mQueueOpen ? 1 : 0);
        // A long is folded into an int by XOR-ing its high 32 bits with its low 32 bits. For
        // example, 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (mLongitude ^ (mLongitude >>> 32));
        result = 31 * result + (int) (mLatitude ^ (mLatitude >>> 32));
        result = 31 * result + (mOpenTime != null ? mOpenTime.hashCode() : 0);
        result = 31 * result + (mClosingTime != null ? mClosingTime.hashCode() : 0);
        return result;
    }

    public String getClosingTime() {
        return mClosingTime;
    }

    public int getId() {
        return mId;
    }

    public long getLatitude() {
        return mLatitude;
    }

    public long getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public boolean isQueueOpen() {
        return mQueueOpen;
    }
}
