/*
 * Implements PersonalizationDao on a Room database that keeps PersonalizationEntity rows in one
 * table. The constructor builds three reusable statements: an INSERT OR REPLACE, an UPDATE keyed
 * on id, and a DELETE of every row. insert and upsert suspend and run their writes inside a
 * transaction. clear and getPersonalization block the calling thread and assert they are not
 * inside a suspending transaction. getPersonalization maps at most one row back into an entity,
 * turning stored integers into booleans and SQL NULL into null fields.
 */
package app.personalization;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalizationDaoImpl implements PersonalizationDao {
  // Database every statement and query runs against; its transaction calls bracket each write in
  // this class.
  private final RoomDatabase __db;

  // Reused insert statement; OR REPLACE means a row whose id already exists is replaced instead of
  // failing the insert.
  private final EntityInsertionAdapter<PersonalizationEntity> __insertionAdapterOfPersonalizationEntity;

  // Update statement with ten parameters: the nine columns, then the id again for the WHERE
  // clause; OR ABORT aborts the statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<PersonalizationEntity> __updateAdapterOfPersonalizationEntity;

  // Shared DELETE statement; each acquire must be paired with a release, as clear does in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds the statements once per DAO; each adapter keeps its SQL and binds an entity's fields in
  // the order its column list names them.
  public PersonalizationDaoImpl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalizationEntity = new EntityInsertionAdapter<PersonalizationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PersonalizationEntity` (`id`,`divisionPreference`,`categoryPreference`,`firstName`,`associate`,`tier`,`totalRewardValue`,`cardholder`,`cardStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PersonalizationEntity value) {
        // Placeholders are 1-based and follow the column list in createQuery, so id is 1 and
        // cardStatus is 9.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are checked first so a missing value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.getDivisionPreference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDivisionPreference());
        }
        if (value.getCategoryPreference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryPreference());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false 0,
        // and getPersonalization reads them back with != 0.
        _tmp = value.getAssociate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getTier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTier());
        }
        stmt.bindDouble(7, value.getTotalRewardValue());
        final int _tmp_1;
        _tmp_1 = value.getCardholder() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getCardStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardStatus());
        }
      }
    };
    this.__updateAdapterOfPersonalizationEntity = new EntityDeletionOrUpdateAdapter<PersonalizationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `PersonalizationEntity` SET `id` = ?,`divisionPreference` = ?,`categoryPreference` = ?,`firstName` = ?,`associate` = ?,`tier` = ?,`totalRewardValue` = ?,`cardholder` = ?,`cardStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PersonalizationEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDivisionPreference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDivisionPreference());
        }
        if (value.getCategoryPreference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryPreference());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        final int _tmp;
        _tmp = value.getAssociate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getTier() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTier());
        }
        stmt.bindDouble(7, value.getTotalRewardValue());
        final int _tmp_1;
        _tmp_1 = value.getCardholder() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getCardStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardStatus());
        }
        // Parameter 10 fills WHERE `id` = ?, so the matched row is the one with the entity's id;
        // parameter 1 sets id to that same value, leaving the key unchanged.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is deleted.
        final String _query = "DELETE FROM PersonalizationEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PersonalizationEntity entity,
      Continuation<? super Unit> continuation) {
    // Runs the Callable through Room's coroutine support, with true marking it as transactional;
    // the Callable still opens its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPersonalizationEntity.insert(entity);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final PersonalizationEntity entity,
      Continuation<? super Unit> continuation) {
    // withTransaction suspends until the block finishes, committing on normal return and rolling
    // back if it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Delegates to the interface's default insertEntity (an INSERT OR REPLACE), inside one
        // transaction.
        return PersonalizationDao.DefaultImpls.insertEntity(PersonalizationDaoImpl.this, entity, __cont);
      }
    }, continuation);
  }

  // Blocking delete of all rows; assertNotSuspendingTransaction fails the call if the current
  // thread is inside a suspending Room transaction.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Returns the first row the query yields, or null when the table is empty; the query has no
  // ORDER BY, so this code does not choose among several rows.
  @Override
  public PersonalizationEntity getPersonalization() {
    final String _sql = "SELECT * FROM PersonalizationEntity limit 1";
    // The 0 is the count of bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly instead of copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; a missing column throws IllegalArgumentException
      // instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDivisionPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionPreference");
      final int _cursorIndexOfCategoryPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPreference");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfAssociate = CursorUtil.getColumnIndexOrThrow(_cursor, "associate");
      final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
      final int _cursorIndexOfTotalRewardValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRewardValue");
      final int _cursorIndexOfCardholder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardholder");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final PersonalizationEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDivisionPreference;
        // isNull is checked before getString so a stored NULL comes back as a null field,
        // mirroring the bindNull calls on write.
        if (_cursor.isNull(_cursorIndexOfDivisionPreference)) {
          _tmpDivisionPreference = null;
        } else {
          _tmpDivisionPreference = _cursor.getString(_cursorIndexOfDivisionPreference);
        }
        final String _tmpCategoryPreference;
        if (_cursor.isNull(_cursorIndexOfCategoryPreference)) {
          _tmpCategoryPreference = null;
        } else {
          _tmpCategoryPreference = _cursor.getString(_cursorIndexOfCategoryPreference);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final boolean _tmpAssociate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAssociate);
        // Any non-zero integer reads as true, matching the 1 or 0 the adapters write.
        _tmpAssociate = _tmp != 0;
        final String _tmpTier;
        if (_cursor.isNull(_cursorIndexOfTier)) {
          _tmpTier = null;
        } else {
          _tmpTier = _cursor.getString(_cursorIndexOfTier);
        }
        final double _tmpTotalRewardValue;
        _tmpTotalRewardValue = _cursor.getDouble(_cursorIndexOfTotalRewardValue);
        final boolean _tmpCardholder;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCardholder);
        _tmpCardholder = _tmp_1 != 0;
        final String _tmpCardStatus;
        if (_cursor.isNull(_cursorIndexOfCardStatus)) {
          _tmpCardStatus = null;
        } else {
          _tmpCardStatus = _cursor.getString(_cursorIndexOfCardStatus);
        }
        // Arguments follow the table's column order, the same order the adapters bind.
        _result = new PersonalizationEntity(_tmpId,_tmpDivisionPreference,_tmpCategoryPreference,_tmpFirstName,_tmpAssociate,_tmpTier,_tmpTotalRewardValue,_tmpCardholder,_tmpCardStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query object are both released even when reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps directly to an int, double, boolean or
  // String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
