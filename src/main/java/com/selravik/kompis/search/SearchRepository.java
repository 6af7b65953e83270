/*
 * Reads and writes recently used search phrases through a DAO taken from the search database.
 * Reads return the DAO's Flowable directly. Saves and removals run their DAO call on the RxJava io
 * scheduler and only log failures. One shared instance is used, built on the first getInstance
 * call.
 */
package com.selravik.kompis.search;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.search.db.SearchDatabase;
import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;
import com.selravik.kompis.search.db.entity.RecentEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class SearchRepository {
    private final RecentSearchPhraseDao mRecentSearchPhraseDao;

    /**
     * Private so that instances come only from LazyHolder; the application context must be
     * available when getInstance is first called.
     */
    private SearchRepository() {
        mRecentSearchPhraseDao = SearchDatabase.getInstance(IkeaApplication.getContext()).getSearchRecentDao();
    }

    public static SearchRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * An empty phrase lists recent searches by time; any other phrase asks the DAO for matches on
     * that phrase.
     */
    public Flowable<List<RecentEntity>> getRecentSearchPhrases(final String searchPhrase) {
        if (StringUtil.isEmpty(searchPhrase)) {
            return mRecentSearchPhraseDao.recentSearchesByTime();
        }
        return mRecentSearchPhraseDao.recentSearchesByPhrase(searchPhrase);
    }

    /**
     * Save the phrase to the local database in a non-blocking way(running on io thread).
     */
    public void saveSearchPhrase(final String searchPhrase) {
        if (StringUtil.isEmpty(searchPhrase)) {
            return;
        }

        // The returned subscription is not kept, so the insert cannot be cancelled and the caller
        // never learns whether it succeeded.
        Single.just(searchPhrase)
                .observeOn(Schedulers.io())
                .subscribe(s -> {
                    mRecentSearchPhraseDao.insert(new RecentEntity(s));
                }, e -> {
                    Timber.d(e, "Insert search phrase failed.");
                });
    }

    public void removeSearchPhrase(final RecentEntity recentEntity) {
        // Unlike saveSearchPhrase there is no empty check here; the DAO remove runs on an io
        // thread and a failure is only logged.
        Single.just(recentEntity)
                .observeOn(Schedulers.io())
                .subscribe(
                        mRecentSearchPhraseDao::remove,
                        e -> {
                            Timber.d(e, "Insert search phrase failed.");
                        });

    }

    private static class LazyHolder {
        private static final SearchRepository INSTANCE = new SearchRepository();
    }
}
