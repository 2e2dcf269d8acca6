/*
 * Keeps badge values in Room's BadgeEntity table and reads them back. setBadges writes a whole
 * list in one transaction, reset deletes every row in another, and getBadges returns all rows as
 * new BadgeEntity objects in cursor order. The insert adapter and the delete statement are built
 * once per instance and reused on each call.
 */
package app.badge2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BadgeSource_Impl implements BadgeSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BadgeEntity> __insertionAdapterOfBadgeEntity;

  private final SharedSQLiteStatement __preparedStmtOfReset;

  public BadgeSource_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a key replaces the stored one instead of
    // failing the batch.
    this.__insertionAdapterOfBadgeEntity = new EntityInsertionAdapter<BadgeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BadgeEntity` (`badgedValue`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BadgeEntity value) {
        // Placeholder 1 is badgedValue, the only column written.
        stmt.bindString(1, value.getBadgedValue());
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM BadgeEntity";
      }
    };
  }

  @Override
  public void setBadges(final List<BadgeEntity> badge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and none of the list is kept.
      __insertionAdapterOfBadgeEntity.insert(badge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReset.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the shared statement even when beginTransaction or the delete
      // throws.
      __preparedStmtOfReset.release(_stmt);
    }
  }

  @Override
  public List<BadgeEntity> getBadges() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BadgeEntity", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBadgedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "badgedValue");
      // Sized by the row count; an empty table gives an empty list, not null.
      final List<BadgeEntity> _result = new ArrayList<BadgeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BadgeEntity(_cursor.getString(_cursorIndexOfBadgedValue)));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and then the pooled query released, on success and on failure
      // alike.
      _statement.release();
    }
  }
}
