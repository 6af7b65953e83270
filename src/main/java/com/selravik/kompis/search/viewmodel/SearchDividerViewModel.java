package com.selravik.kompis.search.viewmodel;

import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.Divider;

public class SearchDividerViewModel extends SearchViewModelBase {

    private final Divider mDivider;

    /**
     * The item must be a Divider or this cast throws ClassCastException.
     */
    public SearchDividerViewModel(final DisplayItems divider) {
        super(divider);
        mDivider = (Divider) divider;
    }

    /**
     * The string resource of the heading.
     */
    public int getTitle() {
        return mDivider.getTitleRes();
    }
}
