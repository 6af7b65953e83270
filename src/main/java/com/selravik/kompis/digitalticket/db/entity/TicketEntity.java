/*
 * Represents a customer's ticket. Its identity fields (checksum, ticket number, branch, visit,
 * service id and service name) are final and mapped from JSON by Gson. Wait time, status and
 * served time can change after construction through setters. getStatus falls back to IN_QUEUE when
 * no status is set, and isTicketWithinServedThreshold combines the status with the served
 * timestamp to decide whether a served ticket is still recent.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity.QueueState;

import java.util.concurrent.TimeUnit;

public class TicketEntity {
    /**
     * Five minutes in milliseconds (300000), the same unit that System.currentTimeMillis returns.
     */
    private static final long SERVED_THRESHOLD_TIME = TimeUnit.MINUTES.toMillis(5);
    @SerializedName("checksum")
    private final String mChecksum;
    @SerializedName("ticketNumber")
    private final String mTicketNumber;
    @SerializedName("branchId")
    private final int mBranchId;
    @SerializedName("visitId")
    private final int mVisitId;
    @SerializedName("serviceId")
    private final int mServiceId;
    @SerializedName("serviceName")
    private final String mServiceName;
    private int mWaitTime;
    private QueueState mStatus;
    /**
     * Starts at 0 and changes only through setServedTime. It takes no part in equals or hashCode.
     */
    private long mServedTime;

    public TicketEntity(String checksum, String ticketNumber, int branchId, int visitId,
            int serviceId,
            QueueState status, int waitTime,
            String serviceName) {
        mChecksum = checksum;
        mTicketNumber = ticketNumber;
        mBranchId = branchId;
        mVisitId = visitId;
        mServiceId = serviceId;
        mStatus = status;
        mWaitTime = waitTime;
        mServiceName = serviceName;
    }

    public QueueState getStatus() {
        // A null status, such as from a null constructor argument, reads as IN_QUEUE.
        return mStatus != null ? mStatus : QueueState.IN_QUEUE;
    }

    public boolean isTicketWithinServedThreshold() {
        // Returns true only when the status is SERVED and at most five minutes have passed since
        // mServedTime. Served at 10:00:00 and checked at 10:04:00 gives 240000 ms and true;
        // checked at 10:06:00 gives 360000 ms and false. If setServedTime was never called, the
        // elapsed time counts from 0 and the result is false.
        return QueueState.SERVED.equals(mStatus)
                && System.currentTimeMillis() - mServedTime <= SERVED_THRESHOLD_TIME;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TicketEntity otherTicketEntity = (TicketEntity) o;

        if (mBranchId != otherTicketEntity.mBranchId) {
            return false;
        }
        if (mVisitId != otherTicketEntity.mVisitId) {
            return false;
        }
        if (mServiceId != otherTicketEntity.mServiceId) {
            return false;
        }
        if (!mServiceName.equals(otherTicketEntity.mServiceName)) {
            return false;
        }
        if (mWaitTime != otherTicketEntity.mWaitTime) {
            return false;
        }
        if (!mChecksum.equals(otherTicketEntity.mChecksum)) {
            return false;
        }
        if (!mTicketNumber.equals(otherTicketEntity.mTicketNumber)) {
            return false;
        }
        // Compares the raw field rather than getStatus, so a null status and IN_QUEUE are unequal
        // here.
        return mStatus == otherTicketEntity.mStatus;
    }

    @Override
    public int hashCode() {
        // The service name is left out of the hash while equals still checks it. Equal tickets
        // still hash alike, because the hashed fields are a subset of the compared ones.
        int result = mChecksum.hashCode();
        result = 31 * result + mTicketNumber.hashCode();
        result = 31 * result + mBranchId;
        result = 31 * result + mVisitId;
        result = 31 * result + mServiceId;
        result = 31 * result + mWaitTime;
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        return result;
    }

    public int getBranchId() {
        return mBranchId;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public long getServedTime() {
        return mServedTime;
    }

    public int getServiceId() {
        return mServiceId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getTicketNumber() {
        return mTicketNumber;
    }

    public int getVisitId() {
        return mVisitId;
    }

    public int getWaitTime() {
        return mWaitTime;
    }

    public void setServedTime(final long servedTime) {
        mServedTime = servedTime;
    }

    public void setStatus(final QueueState status) {
        mStatus = status;
    }

    public void setWaitTime(final int waitTime) {
        mWaitTime = waitTime;
    }
}
