package com.selravik.vision.scan;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

/**
 * A wrapper to store both local range information together with if it was OCR.
 */
class LocalRangeItemsMap {
    private final LocalRangeItemsHolder mItemsHolder;
    /**
     * True when the holder came from an OCR scan; read through isRepresentingOcrScan.
     */
    private final boolean mWasOcr;

    /**
     * Both values are fixed here and never change; itemsHolder is stored as given.
     */
    LocalRangeItemsMap(LocalRangeItemsHolder itemsHolder, boolean wasOcr) {
        mItemsHolder = itemsHolder;
        mWasOcr = wasOcr;
    }

    LocalRangeItemsHolder getItemsHolder() {
        return mItemsHolder;
    }

    boolean isRepresentingOcrScan() {
        return mWasOcr;
    }
}
