/*
 * Describes one service at a branch, with its current queue length and waiting time. It has no
 * Gson annotations, so instances come from the constructor. All five fields are final, and equals,
 * hashCode and toString all cover the same five fields.
 */
package com.selravik.kompis.digitalticket.db.entity;

public class ServiceEntity {
    private final int mBranchId;
    private final int mCustomersInQueue;
    private final String mServiceName;
    private final int mId;
    private final int mWaitingTime;

    /**
     * The parameters come in the order id, name, queue count, waiting time and branch id, which
     * differs from the field declaration order.
     */
    public ServiceEntity(int id, String serviceName, int customersInQueue, int waitingTime, int branchId) {
        mId = id;
        mServiceName = serviceName;
        mCustomersInQueue = customersInQueue;
        mWaitingTime = waitingTime;
        mBranchId = branchId;
    }

    public int getBranchId() {
        return mBranchId;
    }

    public int getCustomersInQueue() {
        return mCustomersInQueue;
    }

    public int getId() {
        return mId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public int getWaitingTime() {
        return mWaitingTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ServiceEntity serviceEntity = (ServiceEntity) o;

        // The four int fields are compared before the name, and only the name needs a null-aware
        // check. A null name equals only another null name.
        if (mId != serviceEntity.mId || mBranchId != serviceEntity.mBranchId || mCustomersInQueue != serviceEntity.mCustomersInQueue || mWaitingTime != serviceEntity.mWaitingTime) {
            return false;
        }
        return mServiceName != null ? mServiceName.equals(serviceEntity.mServiceName)
                : serviceEntity.mServiceName == null;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field. For example, id 2 and branch 7 give
        // 31*2+7 = 69 before the name is mixed in.
        int result = mId;
        result = 31 * result + mBranchId;
        result = 31 * result + (mServiceName != null ? mServiceName.hashCode() : 0);
        result = 31 * result + mCustomersInQueue;
        result = 31 * result + mWaitingTime;
        return result;
    }

    @Override
    public String toString() {
        return "[Id=" + mId + ", BranchId=" + mBranchId + ", ServiceName=" + mServiceName + ", CustomersInQueue=" + mCustomersInQueue + ", WaitingTime="
                + mWaitingTime + "]";
    }
}
