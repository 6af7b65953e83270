package com.selravik.kompis.providers.shoppinglist;

/**
 * This is a POJO which stores the Receipt data in memory: the in-store totals and the totals of the
 * products that can be bought online.
 */
public class Receipt {

    private float mTotal;
    private float mFamilySaving;
    private float mOnlineTotal;
    private float mOnlineFamilySaving;

    public void addToTotal(final double valueToAdd) {
        mTotal += valueToAdd;
    }

    public void addToFamilySaving(final double valueToAdd) {
        mFamilySaving += valueToAdd;
    }

    public void addToOnlineTotal(final double valueToAdd) {
        mOnlineTotal += valueToAdd;
    }

    public void addToOnlineFamilySaving(final double valueToAdd) {
        mOnlineFamilySaving += valueToAdd;
    }

    public float getTotal() {
        return mTotal;
    }

    public float getFamilySaving() {
        return mFamilySaving;
    }

    public float getOnlineTotal() {
        return mOnlineTotal;
    }

    public float getOnlineFamilySaving() {
        return mOnlineFamilySaving;
    }

    @Override
    public String toString() {
        return "Receipt{" +
                "mTotal=" + mTotal +
                ", mFamilySaving=" + mFamilySaving +
                ", mOnlineTotal=" + mOnlineTotal +
                ", mOnlineFamilySaving=" + mOnlineFamilySaving +
                '}';
    }
}
