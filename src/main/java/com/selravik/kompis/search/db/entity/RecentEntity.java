/*
 * Holds one saved search phrase and the time it was stored. It serves both as a Recent table row
 * and as a DisplayItems entry that always reports itself valid.
 */
package com.selravik.kompis.search.db.entity;

import com.selravik.kompis.search.model.DisplayItems;

public class RecentEntity implements DisplayItems {

    private final String mSearchPhrase;

    private final long mTimeStamp;

    /**
     * Stamps the entity with the current wall-clock time in milliseconds, and that value sets its
     * place in the newest-first ordering.
     */
    public RecentEntity(final String searchPhrase) {
        this(searchPhrase, System.currentTimeMillis());
    }

    public RecentEntity(final String searchPhrase, final long timeStamp) {
        mSearchPhrase = searchPhrase;
        mTimeStamp = timeStamp;
    }

    public String getSearchPhrase() {
        return mSearchPhrase;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
