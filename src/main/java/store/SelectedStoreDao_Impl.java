/*
 * Room implementation of SelectedStoreDao on the given database. Inserts go through an insertion
 * adapter that binds an entity's three columns, and they run inside a transaction. Reads build a
 * one-parameter query and map at most the first row back to an entity. Both kinds of work suspend
 * through CoroutinesRoom.execute.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import storedata.SelectedStoreEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedStoreDao_Impl implements SelectedStoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedStoreEntity> __insertionAdapterOfSelectedStoreEntity;

  public SelectedStoreDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedStoreEntity = new EntityInsertionAdapter<SelectedStoreEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // One row a brand: a new selection for the same brand code replaces the old one.
        return "INSERT OR REPLACE INTO `SelectedStoreEntity` (`brandCode`,`storeId`,`store`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SelectedStoreEntity value) {
        // Placeholders are 1-based and follow the column order of the insert query.
        stmt.bindString(1, value.getBrandCode());
        stmt.bindString(2, value.getStoreId());
        stmt.bindString(3, value.getStore());
      }
    };
  }

  @Override
  public Object insert(final SelectedStoreEntity selectedStore, Continuation<? super Unit> continuation) {
    // Passing true runs the callable in Room's transaction context, because the callable opens a
    // transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelectedStoreEntity.insert(selectedStore);
          // Without this mark, endTransaction in the finally block rolls the insert back, so a
          // failing insert leaves the table unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByBrand(final String brandCode, Continuation<? super SelectedStoreEntity> continuation) {
    // The statement is taken from Room's pool and bound with the brand code; the finally block
    // below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SelectedStoreEntity WHERE brandCode = ?", 1);
    _statement.bindString(1, brandCode);
    // false marks a plain read, and the cancellation signal lets a cancelled coroutine stop the
    // query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<SelectedStoreEntity>() {
      @Override
      public SelectedStoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These calls throw if the result has no column of that name, instead of reading a wrong
          // index.
          final int _cursorIndexOfBrandCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandCode");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          // No row for the brand gives null.
          if (_cursor.moveToFirst()) {
            return new SelectedStoreEntity(_cursor.getString(_cursorIndexOfBrandCode), _cursor.getString(_cursorIndexOfStoreId), _cursor.getString(_cursorIndexOfStore));
          }
          return null;
        } finally {
          // This runs whether mapping succeeded or threw, so the cursor is always closed and the
          // pooled statement returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
