package com.selravik.kompis.search.model;

/**
 * A heading row between groups of search results, showing one string resource.
 */
public class Divider implements DisplayItems {

    private final int mTitleRes;

    public Divider(final int titleRes) {
        mTitleRes = titleRes;
    }

    public int getTitleRes() {
        return mTitleRes;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return mTitleRes != 0;
    }
}
