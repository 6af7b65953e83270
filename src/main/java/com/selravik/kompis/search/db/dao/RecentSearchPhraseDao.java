/*
 * Declares the recent-search operations: store or delete one entity, and observe recent entries
 * either overall or filtered by a phrase.
 */
package com.selravik.kompis.search.db.dao;

import com.selravik.kompis.search.db.entity.RecentEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface RecentSearchPhraseDao {

    void insert(final RecentEntity recentEntity);

    void remove(final RecentEntity recentEntity);

    Flowable<List<RecentEntity>> recentSearchesByTime();

    Flowable<List<RecentEntity>> recentSearchesByPhrase(final String searchPhrase);
}
