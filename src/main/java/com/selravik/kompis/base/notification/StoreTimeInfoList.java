package com.selravik.kompis.base.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle a list of {@link StoreTimeInfo} that are related to the same store.
 *
 */
public class StoreTimeInfoList implements Serializable {
    /**
     * Fixed, so serialized lists stay readable when fields change.
     */
    private static final long serialVersionUID = -3639110989572746886L;

    private List<StoreTimeInfo> mStoreTimeInfoList = new ArrayList<>();

    /**
     * A list always starts with one entry.
     */
    public StoreTimeInfoList(StoreTimeInfo storeTimeInfo) {
        mStoreTimeInfoList.add(storeTimeInfo);
    }

    public void addStoreTimeInfo(StoreTimeInfo storeTimeInfo) {
        mStoreTimeInfoList.add(storeTimeInfo);
    }

    /**
     * Returns the live list, so changes through it affect this object.
     */
    public List<StoreTimeInfo> getmStoreTimeInfoList() {
        return mStoreTimeInfoList;
    }
}
