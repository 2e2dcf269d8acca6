/*
 * Room access to the recent_searches table: reads come back as LiveData ordered by position,
 * lowest first, and the other calls insert, count, delete and shift rows.
 */
package com.valvirex.velmedex.framework.home.browse.search

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.velmedex.framework.home.search.RecentSearch

@Dao
interface RecentSearchDao {
    @Query("SELECT * FROM recent_searches ORDER BY position")
    fun getAllSearches(): LiveData<List<RecentSearch>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearch(recentSearch: RecentSearch)

    /**
     * Removes whichever row holds the highest position; if several share it, all go, and the count
     * is returned.
     */
    @Query("DELETE FROM recent_searches WHERE position = (SELECT max(position) FROM recent_searches)")
    suspend fun deleteOldest(): Int

    @Query("DELETE FROM recent_searches WHERE searchText = :searchText")
    suspend fun deleteBySearchStr(searchText: String): Int

    @Query("SELECT count(*) FROM recent_searches")
    suspend fun getCount(): Int

    /**
     * Moves each older row down one slot, skipping the given text and "Did you mean:" rows;
     * position 3 turns 0, 1, 2 into 1, 2, 3.
     */
    @Query("UPDATE recent_searches SET position = position + 1 WHERE position < :position AND searchText != :searchText AND searchText NOT LIKE 'Did you mean:%'")
    suspend fun updatePosition(position: Int, searchText: String): Int

    @Query("DELETE FROM recent_searches")
    suspend fun deleteAll(): Int
}
