/*
 * Implements recent-search storage on a Room database, keeping rows of position and search text in
 * the RecentSearch table. The constructor builds one insert adapter and three shared statements
 * once, and every later call reuses them. Each write method goes through CoroutinesRoom.execute so
 * the caller suspends: it acquires its statement, binds arguments, runs it between calls on the
 * database inside a try/finally, and releases the statement. Reads either return a LiveData that
 * re-queries when RecentSearch changes, or run a one-shot count.
 */
package com.valvirex.velmedex.framework.home.search;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import util.CursorUtil;
import util.DBUtil;

import db.SupportSQLiteStatement;

import kotlin.Unit;

import coroutines.Continuation;

public final class RecentSearchDao_Impl
        implements RecentSearchDao
{
    /**
     * Database that every statement and query in this class runs against; it is also passed to the
     * insert adapter and to each shared statement when they are built.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecentSearch> __insertionAdapterOfRecentSearch;
    /**
     * Each shared statement is built once and reused; every use acquires it and releases it in a
     * finally block so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySearchStr;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

    public RecentSearchDao_Impl(RoomDatabase database)
    {
        this.__db = database;
        this.__insertionAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(database)
        {
            public String createQuery()
            {
                // With OR IGNORE, SQLite skips a row that breaks a table constraint, such as a key
                // clash, without raising an error, and the stored row is kept unchanged.
                return "INSERT OR IGNORE INTO `RecentSearch` (`position`,`searchText`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, RecentSearch recentSearch)
            {
                // Placeholder 1 gets the position and placeholder 2 the search text, or SQL NULL
                // when the text is null.
                statement.bindLong(1, recentSearch.getPosition());
                if (recentSearch.getSearchText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, recentSearch.getSearchText());
                }
            }
        };
        this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(database)
        {
            public String createQuery()
            {
                // Keeps only the rows whose position is among the seven highest position values,
                // so with positions 1 to 10 stored, rows 1, 2 and 3 are deleted; because values
                // are compared, rows that share a kept position all survive and more than seven
                // rows can remain.
                return "DELETE FROM RecentSearch where position NOT IN (SELECT position from RecentSearch ORDER BY position DESC LIMIT 7)";
            }
        };
        this.__preparedStmtOfDeleteBySearchStr = new SharedSQLiteStatement(database)
        {
            public String createQuery()
            {
                return "DELETE FROM RecentSearch WHERE searchText = ?";
            }
        };
        this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(database)
        {
            public String createQuery()
            {
                return "UPDATE RecentSearch SET position =?  WHERE searchText = ?";
            }
        };
    }

    /**
     * No type converters are needed because the only columns are an integer and a string.
     */
    public static List<Class<?>> getRequiredConverters()
    {
        return Collections.emptyList();
    }

    public Object deleteBySearchStr(final String searchText, Continuation<? super Integer> continuation)
    {
        // The true flag asks Room to run the callable in a transaction; the Integer returned comes
        // from running the bound statement.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>()
        {
            public Integer call()
                    throws Exception
            {
                SupportSQLiteStatement statement = RecentSearchDao_Impl.this.__preparedStmtOfDeleteBySearchStr.acquire();
                String str = searchText;
                // Null is bound as SQL NULL, which equals nothing in a comparison, so a null
                // search text deletes no rows.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                RecentSearchDao_Impl.this.__db.e();
                // The finally block makes the closing database call and the statement release
                // happen even when execution throws, while D() is reached only when execution
                // succeeds.
                try
                {
                    Integer result = Integer.valueOf(statement.v());
                    RecentSearchDao_Impl.this.__db.D();
                    return result;
                }
                finally
                {
                    RecentSearchDao_Impl.this.__db.i();
                    RecentSearchDao_Impl.this.__preparedStmtOfDeleteBySearchStr.release(statement);
                }
            }
        }, continuation);
    }

    public Object deleteOldest(Continuation<? super Integer> continuation)
    {
        // The query takes no arguments, so the shared statement runs without any binding.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>()
        {
            public Integer call()
                    throws Exception
            {
                SupportSQLiteStatement statement = RecentSearchDao_Impl.this.__preparedStmtOfDeleteOldest.acquire();
                RecentSearchDao_Impl.this.__db.e();
                try
                {
                    Integer result = Integer.valueOf(statement.v());
                    RecentSearchDao_Impl.this.__db.D();
                    return result;
                }
                finally
                {
                    RecentSearchDao_Impl.this.__db.i();
                    RecentSearchDao_Impl.this.__preparedStmtOfDeleteOldest.release(statement);
                }
            }
        }, continuation);
    }

    public LiveData<List<RecentSearch>> getAllSearches()
    {
        // Highest position comes first in the list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from RecentSearch ORDER BY position DESC ", 0);
        // The table-name array names RecentSearch as the table whose changes make the LiveData run
        // call() again, so each insert, delete or update there refreshes the list.
        return this.__db.m().createLiveData(new String[] { "RecentSearch" }, false, new Callable<List<RecentSearch>>()
        {
            protected void finalize()
            {
                query.q();
            }

            public List<RecentSearch> call()
                    throws Exception
            {
                Cursor cursor = DBUtil.query(RecentSearchDao_Impl.this.__db, query, false, null);
                try
                {
                    // Column indices are looked up by name once, before the loop, and reused for
                    // every row.
                    int positionIndex = CursorUtil.e(cursor, "position");
                    int searchTextIndex = CursorUtil.e(cursor, "searchText");
                    ArrayList<RecentSearch> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext())
                    {
                        int position = cursor.getInt(positionIndex);
                        String str;
                        if (cursor.isNull(searchTextIndex)) {
                            str = null;
                        } else {
                            str = cursor.getString(searchTextIndex);
                        }
                        // Only position and search text come from the row; the two remaining
                        // constructor arguments are always empty strings.
                        RecentSearch recentSearch = new RecentSearch(position, str, "", "");
                        list.add(recentSearch);
                    }
                    return list;
                }
                finally
                {
                    cursor.close();
                }
            }
        });
    }

    public Object getCount(Continuation<? super Integer> continuation)
    {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM RecentSearch", 0);
        // The false flag runs this read outside a transaction.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.a(), new Callable<Integer>()
        {
            public Integer call()
                    throws Exception
            {
                RoomDatabase database = RecentSearchDao_Impl.this.__db;
                RoomSQLiteQuery countQuery = query;
                Integer count = null;
                Cursor cursor = DBUtil.query(database, countQuery, false, null);
                try
                {
                    // COUNT(*) yields one non-null row, so null comes back only when there is no
                    // first row or its value is NULL.
                    if ((cursor.moveToFirst()) && (!cursor.isNull(0)))
                    {
                        Integer value = Integer.valueOf(cursor.getInt(0));
                        count = value;
                    }
                    return count;
                }
                finally
                {
                    // The cursor is closed in finally, so it closes even when reading throws.
                    cursor.close();
                    query.q();
                }
            }
        }, continuation);
    }

    public Object insertSearch(final RecentSearch recentSearch, Continuation<? super Unit> continuation)
    {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
        {
            public Unit call()
                    throws Exception
            {
                RecentSearchDao_Impl.this.__db.e();
                try
                {
                    // The adapter binds the entity into its INSERT OR IGNORE statement, so a
                    // skipped row still returns normally with Unit.
                    RecentSearchDao_Impl.this.__insertionAdapterOfRecentSearch.insert(recentSearch);
                    RecentSearchDao_Impl.this.__db.D();
                    return Unit.INSTANCE;
                }
                finally
                {
                    RecentSearchDao_Impl.this.__db.i();
                }
            }
        }, continuation);
    }

    public Object updatePosition(final int position, final String searchText, Continuation<? super Integer> continuation)
    {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>()
        {
            public Integer call()
                    throws Exception
            {
                SupportSQLiteStatement statement = RecentSearchDao_Impl.this.__preparedStmtOfUpdatePosition.acquire();
                // Position goes to placeholder 1 and the text to placeholder 2, matching SET
                // position = ? WHERE searchText = ?; a null text is bound as NULL and so updates
                // no rows.
                statement.bindLong(1, position);
                String str = searchText;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                RecentSearchDao_Impl.this.__db.e();
                try
                {
                    Integer result = Integer.valueOf(statement.v());
                    RecentSearchDao_Impl.this.__db.D();
                    return result;
                }
                finally
                {
                    RecentSearchDao_Impl.this.__db.i();
                    RecentSearchDao_Impl.this.__preparedStmtOfUpdatePosition.release(statement);
                }
            }
        }, continuation);
    }
}
