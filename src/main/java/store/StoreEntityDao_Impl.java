/*
 * Room implementation of StoreEntityDao. insertAll writes the whole list through an insertion
 * adapter inside one transaction, and each row replaces any stored store with the same id.
 * getStoresByIds builds an IN query with one placeholder per id, binds the ids in order, and maps
 * every matching row to a StoreEntity.
 */
package store;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import storedata.StoreEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreEntityDao_Impl implements StoreEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoreEntity> __insertionAdapterOfStoreEntity;

  public StoreEntityDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreEntity = new EntityInsertionAdapter<StoreEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE makes a re-cached store overwrite its earlier row instead of failing on the
        // storeId key.
        return "INSERT OR REPLACE INTO `StoreEntity` (`storeId`,`store`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull StoreEntity value) {
        stmt.bindString(1, value.getStoreId());
        stmt.bindString(2, value.getStore());
      }
    };
  }

  @Override
  public Object insertAll(final List<StoreEntity> stores, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One call inserts every entity. If any insert throws, no success mark is set, and
          // endTransaction rolls back every row of this list.
          __insertionAdapterOfStoreEntity.insert(stores);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getStoresByIds(final List<String> ids, Continuation<? super List<StoreEntity>> continuation) {
    // One placeholder an id, each bound as a parameter.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM StoreEntity WHERE storeId IN (");
    final int _inputSize = ids.size();
    // With ids [a, b, c] the text becomes "SELECT * FROM StoreEntity WHERE storeId IN (?,?,?)",
    // and the statement is acquired for three arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // Binding follows list order from index 1. A repeated id still matches its row only once,
    // because IN only tests membership.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<StoreEntity>>() {
      @Override
      @NonNull
      public List<StoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          // The list is sized to the row count; with no match the method returns an empty list,
          // not null.
          final List<StoreEntity> _result = new ArrayList<StoreEntity>(_cursor.getCount());
          // The query has no ORDER BY, so rows need not come back in the order of ids.
          while (_cursor.moveToNext()) {
            _result.add(new StoreEntity(_cursor.getString(_cursorIndexOfStoreId), _cursor.getString(_cursorIndexOfStore)));
          }
          return _result;
        } finally {
          // This runs on success or failure, closing the cursor and returning the pooled
          // statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
