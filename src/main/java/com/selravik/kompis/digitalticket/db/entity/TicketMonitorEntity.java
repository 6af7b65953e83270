/*
 * Snapshot of a visit's progress in a queue, read from JSON by Gson: queue size, position, the
 * service point and staff first name serving it, the current service, two waiting times and a
 * QueueState. All nine fields are final, so a changed state needs a new instance rather than an
 * update. equals and hashCode cover all nine fields, so two snapshots with identical content
 * compare equal. The nested QueueState enum is also the status type of TicketEntity.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.google.gson.annotations.SerializedName;

public class TicketMonitorEntity {
    @SerializedName("visitId")
    private final int mVisitId;
    @SerializedName("queueSize")
    private final int mQueueSize;
    @SerializedName("position")
    private final int mPosition;
    @SerializedName("servicePointName")
    private final String mServicePointName;
    @SerializedName("staffFirstName")
    private final String mStaffFirstName;
    @SerializedName("currentServiceName")
    private final String mCurrentServiceName;
    @SerializedName("waitingTime")
    private final int mWaitTime;
    @SerializedName("totalWaitingTime")
    private final int mTotalWaitTime;
    /**
     * Gson matches the currentStatus string against the enum constant names. When the key is
     * absent from the JSON, the field stays null.
     */
    @SerializedName("currentStatus")
    private final QueueState mStatus;

    /**
     * The constructor places status fourth, ahead of the three strings, and puts the two wait
     * times last.
     */
    public TicketMonitorEntity(int visitId, int queueSize, int position, QueueState status,
            String servicePointName,
            String staffFirstName, String currentServiceName, int waitTime, int totalWaitTime) {
        mVisitId = visitId;
        mQueueSize = queueSize;
        mPosition = position;
        mStatus = status;
        mServicePointName = servicePointName;
        mStaffFirstName = staffFirstName;
        mCurrentServiceName = currentServiceName;
        mWaitTime = waitTime;
        mTotalWaitTime = totalWaitTime;
    }

    public QueueState getStatus() {
        // Uses the same fallback as TicketEntity.getStatus: a missing status reads as IN_QUEUE.
        return mStatus != null ? mStatus : QueueState.IN_QUEUE;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TicketMonitorEntity ticketMonitor = (TicketMonitorEntity) o;

        // The five int fields are checked together first. Each of the three strings then uses a
        // null-aware comparison, so two nulls match.
        if (mVisitId != ticketMonitor.mVisitId || mQueueSize != ticketMonitor.mQueueSize
                || mPosition != ticketMonitor.mPosition
                || mWaitTime != ticketMonitor.mWaitTime
                || mTotalWaitTime != ticketMonitor.mTotalWaitTime) {
            return false;
        }
        if (mServicePointName != null ? !mServicePointName.equals(ticketMonitor.mServicePointName)
                : ticketMonitor.mServicePointName != null) {
            return false;
        }
        if (mStaffFirstName != null ? !mStaffFirstName.equals(ticketMonitor.mStaffFirstName)
                : ticketMonitor.mStaffFirstName != null) {
            return false;
        }
        if (mCurrentServiceName != null ? !mCurrentServiceName.equals(ticketMonitor.mCurrentServiceName)
                : ticketMonitor.mCurrentServiceName != null) {
            return false;
        }
        // Compares enum identity on the raw field, so null and IN_QUEUE differ even though
        // getStatus reports both as IN_QUEUE.
        return mStatus == ticketMonitor.mStatus;

    }

    @Override
    public int hashCode() {
        // Status and the two wait times enter the hash after the strings, which is a different
        // order from equals. The order changes only the resulting value, not its agreement with
        // equals.
        int result = mVisitId;
        result = 31 * result + mQueueSize;
        result = 31 * result + mPosition;
        result = 31 * result + (mServicePointName != null ? mServicePointName.hashCode() : 0);
        result = 31 * result + (mStaffFirstName != null ? mStaffFirstName.hashCode() : 0);
        result = 31 * result + (mCurrentServiceName != null ? mCurrentServiceName.hashCode() : 0);
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + mWaitTime;
        result = 31 * result + mTotalWaitTime;
        return result;
    }

    public String getCurrentServiceName() {
        return mCurrentServiceName;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getQueueSize() {
        return mQueueSize;
    }

    public String getServicePointName() {
        return mServicePointName;
    }

    public String getStaffFirstName() {
        return mStaffFirstName;
    }

    public int getTotalWaitTime() {
        return mTotalWaitTime;
    }

    public int getVisitId() {
        return mVisitId;
    }

    public int getWaitTime() {
        return mWaitTime;
    }

    /**
     * The six states are shared by TicketMonitorEntity and TicketEntity, and TicketEntity's
     * five-minute check tests only SERVED. Gson reads and writes them by constant name.
     */
    public enum QueueState {
        IN_QUEUE,
        CALLED,
        DELAYED,
        USED,
        SERVED,
        ERROR
    }
}
