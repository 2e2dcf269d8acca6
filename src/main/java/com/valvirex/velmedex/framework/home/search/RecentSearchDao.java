/*
 * Declares the storage operations for recent searches: a LiveData list of all entries, plus
 * suspending count, insert, delete and position-update calls that hand their result back through
 * the Continuation they take.
 */
package com.valvirex.velmedex.framework.home.search;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;

import coroutines.Continuation;

public abstract interface RecentSearchDao {
    LiveData<List<RecentSearch>> getAllSearches();

    Object getCount(Continuation<? super Integer> continuation);

    Object insertSearch(RecentSearch recentSearch, Continuation<? super Unit> continuation);

    Object deleteOldest(Continuation<? super Integer> continuation);

    Object deleteBySearchStr(String searchText, Continuation<? super Integer> continuation);

    Object updatePosition(int position, String searchText, Continuation<? super Integer> continuation);
}
