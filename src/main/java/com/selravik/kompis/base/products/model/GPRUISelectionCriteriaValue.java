/*
 * Holds a criterion value for display, together with a supported flag and the items linked to it.
 * It is built through its constructor rather than by Gson and, unlike the parsed model classes, is
 * not Serializable.
 */
package com.selravik.kompis.base.products.model;

import java.util.Collections;
import java.util.List;

/**
 * This class holds Criteria values with item ref to display Below Criteria name
 */
public class GPRUISelectionCriteriaValue {
    private String mSelectionCriteriaValue;
    private boolean mIsSupported;
    private List<ItemRef> mRelatedItems;

    public GPRUISelectionCriteriaValue(String mSelectionCriteriaValue, boolean mIsSupported,
            List<ItemRef> mRelatedItems) {
        this.mSelectionCriteriaValue = mSelectionCriteriaValue;
        this.mIsSupported = mIsSupported;
        this.mRelatedItems = mRelatedItems;
    }

    /**
     * A null list from the constructor reads as an immutable empty list. A non-null list is the
     * same instance the constructor received, so later changes to it show here.
     */
    public List<ItemRef> getRelatedArticleNumbers() {
        if (mRelatedItems == null) {
            return Collections.emptyList();
        }
        return mRelatedItems;
    }

    public String getSelectionCriteriaValue() {
        return mSelectionCriteriaValue;
    }

    public boolean isSupported() {
        return mIsSupported;
    }
}
