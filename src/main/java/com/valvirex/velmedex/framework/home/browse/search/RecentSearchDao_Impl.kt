/*
 * Keeps the recent search list in the recent_searches table, ordered by position: getAllSearches
 * lists rows by ascending position and deleteOldest removes the row with the largest one. Each
 * suspend call runs its SQL through CoroutinesRoom.execute on the one RoomDatabase passed in. The
 * three single-statement writes and insertSearch each run in their own transaction, and the
 * calling code decides how they combine. The four statement fields are compiled once and reused
 * through write. The LiveData from getAllSearches re-runs its query whenever Room's invalidation
 * tracker reports that the table changed.
 */
package com.valvirex.velmedex.framework.home.browse.search

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.valvirex.velmedex.framework.home.search.RecentSearch
import java.util.concurrent.Callable

/**
 * Room DAO over the recent_searches table, written out as Room's code generator would, with the
 * SQL of RecentSearchDao. Every write runs in a transaction; each shared statement is released
 * in a finally block.
 */
class RecentSearchDao_Impl(private val __db: RoomDatabase) : RecentSearchDao {

    /**
     * OR REPLACE makes a new row that clashes with an existing key or unique constraint overwrite
     * that row instead of failing the insert.
     */
    private val __insertionAdapterOfRecentSearch = object : EntityInsertionAdapter<RecentSearch>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `recent_searches` (`position`,`searchText`,`department`,`brand`) VALUES (?,?,?,?)"

        // Bind indexes 1 to 4 follow the column order of the INSERT above, so reordering either
        // one means reordering the other.
        override fun bind(statement: SupportSQLiteStatement, entity: RecentSearch) {
            statement.bindLong(1, entity.position.toLong())
            statement.bindString(2, entity.searchText)
            statement.bindString(3, entity.department)
            statement.bindString(4, entity.brand)
        }
    }

    /**
     * When the table is empty, the subquery yields NULL, no row matches, and deleteOldest returns
     * 0.
     */
    private val __preparedStmtOfDeleteOldest = statement(
        "DELETE FROM recent_searches WHERE position = (SELECT max(position) FROM recent_searches)"
    )
    private val __preparedStmtOfDeleteBySearchStr = statement("DELETE FROM recent_searches WHERE searchText = ?")
    /**
     * Shifts newer rows down one slot to make room at the top. Example: rows at 0 "a", 1 "b", 2
     * "shoes" with position 2 and "shoes" become 1 "a", 2 "b", and "shoes" stays at 2. Rows whose
     * text starts with "Did you mean:" keep their position.
     */
    private val __preparedStmtOfUpdatePosition = statement(
        "UPDATE recent_searches SET position = position + 1 WHERE position < ? AND searchText != ? AND searchText NOT LIKE 'Did you mean:%'"
    )
    private val __preparedStmtOfDeleteAll = statement("DELETE FROM recent_searches")

    /**
     * A SharedSQLiteStatement hands out one compiled statement for reuse between acquire and
     * release, instead of compiling the SQL on each call.
     */
    private fun statement(sql: String) = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = sql
    }

    override fun getAllSearches(): LiveData<List<RecentSearch>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recent_searches ORDER BY position", 0)
        // false means the query runs outside a transaction. The array names the tables whose
        // changes trigger a re-query.
        return __db.invalidationTracker.createLiveData(arrayOf("recent_searches"), false, object : Callable<List<RecentSearch>?> {
            override fun call(): List<RecentSearch>? {
                val cursor = query(__db, query, false, null)
                try {
                    val position = getColumnIndexOrThrow(cursor, "position")
                    val searchText = getColumnIndexOrThrow(cursor, "searchText")
                    val department = getColumnIndexOrThrow(cursor, "department")
                    val brand = getColumnIndexOrThrow(cursor, "brand")
                    // Sizing the list to the cursor's row count avoids growing it while rows are
                    // read.
                    val list = ArrayList<RecentSearch>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(
                            RecentSearch(
                                cursor.getInt(position),
                                cursor.getString(searchText),
                                cursor.getString(department),
                                cursor.getString(brand)
                            )
                        )
                    }
                    return list
                } finally {
                    cursor.close()
                }
            }

            // The query object lives as long as the LiveData, because every re-run reuses it. It
            // goes back to Room's pool only when this callable is finalized.
            protected fun finalize() {
                query.release()
            }
        })
    }

    /**
     * Runs as a write inside its own transaction, so a failed insert leaves the table unchanged.
     */
    override suspend fun insertSearch(recentSearch: RecentSearch) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfRecentSearch.insert(recentSearch)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * This SQL has no placeholders, so the bind step does nothing.
     */
    override suspend fun deleteOldest(): Int = write(__preparedStmtOfDeleteOldest) { }

    override suspend fun deleteBySearchStr(searchText: String): Int =
        write(__preparedStmtOfDeleteBySearchStr) { it.bindString(1, searchText) }

    override suspend fun getCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT count(*) FROM recent_searches", 0)
        // If the count query returns no row, the result is 0. Unlike the LiveData query, this
        // query is acquired per call, so it is released right away in finally.
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val cursor = query(__db, query, false, null)
            try {
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                query.release()
            }
        })
    }

    /**
     * Binds position and searchText to the two placeholders of the UPDATE in order, and returns
     * how many rows moved.
     */
    override suspend fun updatePosition(position: Int, searchText: String): Int =
        write(__preparedStmtOfUpdatePosition) {
            it.bindLong(1, position.toLong())
            it.bindString(2, searchText)
        }

    /**
     * Removes every row and returns the count removed. It has no parameters to bind.
     */
    override suspend fun deleteAll(): Int = write(__preparedStmtOfDeleteAll) { }

    /**
     * Shared write path: it acquires the reused statement, binds its arguments, then runs it in a
     * transaction and returns the number of rows changed. The finally block ends the transaction
     * and releases the statement even when execution throws, so the statement is free for the next
     * call.
     */
    private suspend fun write(shared: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit): Int =
        CoroutinesRoom.execute(__db, true, Callable {
            val statement = shared.acquire()
            bind(statement)
            __db.beginTransaction()
            try {
                statement.executeUpdateDelete().also { __db.setTransactionSuccessful() }
            } finally {
                __db.endTransaction()
                shared.release(statement)
            }
        })
}
