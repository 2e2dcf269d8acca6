/*
 * Implements CardDao on Room: the constructor prepares an insertion adapter and a shared delete
 * statement once, and each method then works against the injected RoomDatabase. The two writes,
 * insertAll and deleteAll, run inside a transaction that commits only if setTransactionSuccessful
 * was reached, so an exception rolls back the whole write. The two reads acquire a
 * RoomSQLiteQuery, run it through DBUtil, map rows with readCard, and release the cursor and
 * statement in finally. Each method first calls assertNotSuspendingTransaction before touching the
 * database.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvirex.velmedex.barclays.framework.room.CardEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDao_Impl implements CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CardEntity> __insertionAdapterOfCardEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CardDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardEntity = new EntityInsertionAdapter<CardEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // One row an account: a card cached again replaces its old row.
        return "INSERT OR REPLACE INTO `CardEntity` (`id`,`number`,`name`,`availableCredit`,`currentBalance`,`lastPaymentReceived`,`statementBalance`,`paymentDue`,`brandCardIcon`,`accountId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull CardEntity value) {
        // Placeholders 1 to 10 follow the column list in createQuery; reordering one without the
        // other writes values into the wrong columns.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getNumber());
        stmt.bindString(3, value.getName());
        stmt.bindDouble(4, value.getAvailableCredit());
        stmt.bindDouble(5, value.getCurrentBalance());
        // lastPaymentReceived and paymentDue may be null and are stored as SQL NULL; the other
        // string columns are bound without a null check.
        if (value.getLastPaymentReceived() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastPaymentReceived());
        }
        stmt.bindDouble(7, value.getStatementBalance());
        if (value.getPaymentDue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentDue());
        }
        stmt.bindString(9, value.getBrandCardIcon());
        stmt.bindString(10, value.getAccountId());
      }
    };
    // Prepared once and lent out through acquire and release, so deleteAll does not build a new
    // statement on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM CardEntity";
      }
    };
  }

  @Override
  public void insertAll(final List<CardEntity> cards) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and the rows already written are rolled back. An empty list inserts
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardEntity.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally, after the transaction has ended, so the statement goes back
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CardEntity> getCards() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CardEntity", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count; an empty table gives an empty list, never null.
      final List<CardEntity> _result = new ArrayList<CardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readCard(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CardEntity getCard(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CardEntity WHERE id = ?", 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the id gives null.
      return _cursor.moveToFirst() ? readCard(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are looked up by name, so the order of SELECT * does not matter, and a missing column
  // throws IllegalArgumentException. The two nullable text columns are checked with isNull so that
  // a NULL comes back as null.
  private static CardEntity readCard(@NonNull Cursor cursor) {
    return new CardEntity(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "number")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "availableCredit")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "currentBalance")),
        cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "lastPaymentReceived")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "lastPaymentReceived")),
        cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "statementBalance")),
        cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "paymentDue")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "paymentDue")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "brandCardIcon")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "accountId")));
  }

  // No type converters are registered, as every column is a plain string or double.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
