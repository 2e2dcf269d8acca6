/*
 * Stores a single account row in Room and reads it back. The constructor builds three write pieces
 * that the suspend methods run through CoroutinesRoom.execute, each inside its own transaction: an
 * insert-or-replace adapter, an update adapter keyed by id, and a delete-all statement. Reads
 * select at most one row through the shared readAccount mapper, either once with getAccount or as
 * a Flow that Room re-runs when the AccountEntity table changes. bindAccount fixes the slot order
 * 1–8 that both write adapters share, and readAccount maps the same columns back by name.
 */
package account.data2;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvirex.velmedex.framework.home.shared.account.model.AccountEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountStore_Impl implements AccountStore {
  // The database that every adapter and statement is bound to; it also opens the transactions and
  // the read cursors.
  private final RoomDatabase __db;

  // Used by saveAccount, and by updateAccount when the update changes no row.
  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  // Its handle call returns the number of rows changed, and updateAccount decides on that count
  // whether to insert.
  private final EntityDeletionOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  // One compiled statement that each clearAccount call acquires and releases again.
  private final SharedSQLiteStatement __preparedStmtOfClearAccount;

  public AccountStore_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The account row always has id 1, so saving again replaces it.
        return "INSERT OR REPLACE INTO `AccountEntity` (`id`,`type`,`email`,`clientExternalId`,`pushMessagesAllowed`,`userLoggedStatus`,`newAccount`,`phone`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountEntity value) {
        bindAccount(stmt, value);
      }
    };
    this.__updateAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list fills slots 1–8 through bindAccount and the WHERE id takes slot 9, so only
        // the row whose id equals the entity's id is changed; OR ABORT makes a constraint conflict
        // fail the statement.
        return "UPDATE OR ABORT `AccountEntity` SET `id` = ?,`type` = ?,`email` = ?,`clientExternalId` = ?,`pushMessagesAllowed` = ?,`userLoggedStatus` = ?,`newAccount` = ?,`phone` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AccountEntity value) {
        bindAccount(stmt, value);
        // Slot 9 repeats the entity's own id, e.g. an entity with id 1 runs SET id = 1 … WHERE id
        // = 1.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearAccount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row goes, whatever its id.
        return "DELETE FROM AccountEntity";
      }
    };
  }

  // Fills slots 1–8 in the column order of both the INSERT list and the UPDATE SET list. Booleans
  // are stored as 1 or 0, and the four nullable strings go through bindNullable.
  private static void bindAccount(@NonNull SupportSQLiteStatement stmt, @NonNull AccountEntity value) {
    stmt.bindLong(1, value.getId());
    bindNullable(stmt, 2, value.getType());
    bindNullable(stmt, 3, value.getEmail());
    bindNullable(stmt, 4, value.getClientExternalId());
    stmt.bindLong(5, value.getPushMessagesAllowed() ? 1 : 0);
    stmt.bindLong(6, value.getUserLoggedStatus());
    stmt.bindLong(7, value.getNewAccount() ? 1 : 0);
    bindNullable(stmt, 8, value.getPhone());
  }

  // Binds SQL NULL for a null string and the text otherwise, so a missing email or phone reads
  // back as null rather than as text.
  private static void bindNullable(@NonNull SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // The true argument runs the callable as a write in a transaction, and the call suspends until
  // it finishes.
  @Override
  public Object saveAccount(final AccountEntity account, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccountEntity.insert(account);
          // Without this mark, endTransaction in the finally rolls the insert back; an exception
          // from insert skips it and so undoes the write.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAccount(final AccountEntity account, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The update and the fallback insert share this transaction, so both are committed
        // together or rolled back together.
        __db.beginTransaction();
        try {
          // With no row to update (a fresh install, or after sign-out) the account is written.
          if (__updateAdapterOfAccountEntity.handle(account) == 0) {
            // Reached only when no row was changed, e.g. the table is empty or the stored row has
            // a different id than the entity.
            __insertionAdapterOfAccountEntity.insert(account);
          }
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAccount(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back for reuse even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAccount.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAccount(Continuation<? super AccountEntity> continuation) {
    // Takes zero bind arguments. It is acquired per call and released in the callable's finally,
    // so each query object serves one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccountEntity LIMIT 1", 0);
    // False means a plain read, not run in a transaction; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<AccountEntity>() {
      @Override
      public AccountEntity call() throws Exception {
        try {
          // Returns null for an empty table, and the suspend result passes that null on unchanged.
          return readAccount(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  @NonNull
  public Flow<AccountEntity> getAccountFlow() {
    // Unlike getAccount, the query is freed only in the callable's finalize, because the flow runs
    // the same query again on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AccountEntity LIMIT 1", 0);
    // Emits again on each change to the table; an empty table emits nothing.
    final Flow<AccountEntity> _flow = CoroutinesRoom.createFlow(__db, false, new String[] {"AccountEntity"}, new Callable<AccountEntity>() {
      @Override
      public AccountEntity call() throws Exception {
        return readAccount(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
    return FlowKt.filterNotNull(_flow);
  }

  // Shared by getAccount and getAccountFlow. It runs the query, maps only the first row by column
  // name, and closes the cursor in the finally; it returns null when there is no row.
  private AccountEntity readAccount(@NonNull RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Looking columns up by name keeps SELECT * mapped correctly whatever the table's column
      // order; a missing column throws.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _email = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _clientExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientExternalId");
      final int _pushMessagesAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "pushMessagesAllowed");
      final int _userLoggedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userLoggedStatus");
      final int _newAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "newAccount");
      final int _phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      // pushMessagesAllowed and newAccount read as true for any non-zero value; each text column
      // reads null where SQL NULL is stored.
      return new AccountEntity(
          _cursor.getInt(_id),
          _cursor.isNull(_type) ? null : _cursor.getString(_type),
          _cursor.isNull(_email) ? null : _cursor.getString(_email),
          _cursor.isNull(_clientExternalId) ? null : _cursor.getString(_clientExternalId),
          _cursor.getInt(_pushMessagesAllowed) != 0,
          _cursor.getInt(_userLoggedStatus),
          _cursor.getInt(_newAccount) != 0,
          _cursor.isNull(_phone) ? null : _cursor.getString(_phone));
    } finally {
      _cursor.close();
    }
  }
}
