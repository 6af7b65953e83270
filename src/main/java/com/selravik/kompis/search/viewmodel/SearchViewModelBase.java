/*
 * Data-binding base for search row view models: keeps the item each row wraps and reports that
 * item's type through getType.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.databinding.BaseObservable;

import com.selravik.kompis.search.model.DisplayItems;

public abstract class SearchViewModelBase extends BaseObservable {

    private DisplayItems mDisplayItems;

    SearchViewModelBase(final DisplayItems item) {
        mDisplayItems = item;
    }

    public int getType() {
        return mDisplayItems.getType();
    }
}
