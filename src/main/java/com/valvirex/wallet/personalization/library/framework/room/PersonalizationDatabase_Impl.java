/*
 * Implements the Room database for the single PersonalizationEntity table at schema version 1.
 * createOpenHelper passes a RoomOpenHelper delegate to the configured helper factory, and that
 * delegate creates, drops, validates and opens the table. onOpen stores the opened database and
 * starts the invalidation tracker, which watches the table named in createInvalidationTracker. The
 * DAO is built lazily against this instance, and its type converters are reported through
 * getRequiredTypeConverters.
 */
package com.valvirex.wallet.personalization.library.framework.room;


import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.personalization.PersonalizationDao;
import app.personalization.PersonalizationDaoImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;


import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class PersonalizationDatabase_Impl extends PersonalizationDatabase {
  /**
   * Volatile so that a DAO published under the lock is fully visible to threads reading it on the
   * unlocked fast path.
   */
  private volatile PersonalizationDao cachedDao;

  @Override
  public PersonalizationDao getPersonalizationDao() {
    // Double-checked locking: the outer check skips the lock once a DAO exists, and the inner
    // check stops two threads that both saw null from building separate DAOs, so every caller gets
    // the same instance.
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        if(cachedDao == null) {
          cachedDao = new PersonalizationDaoImpl(this);
        }
        return cachedDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are registered, so the tracker reports changes only to
    // PersonalizationEntity itself.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "PersonalizationEntity");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version. The two hash strings after the delegate are compared
    // with the hash stored in room_master_table to decide whether the on-disk schema matches this
    // code.
    final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These columns must match the expected TableInfo in onValidateSchema, where tier is the
        // only nullable column. Changing one place without the other makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalizationEntity` (`id` INTEGER NOT NULL, `divisionPreference` TEXT NOT NULL, `categoryPreference` TEXT NOT NULL, `firstName` TEXT NOT NULL, `associate` INTEGER NOT NULL, `tier` TEXT, `totalRewardValue` REAL NOT NULL, `cardholder` INTEGER NOT NULL, `cardStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, the same string passed as the first hash to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70959b93dd4b57c3062aa580e4879611')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PersonalizationEntity`");
        // Callbacks are notified only after the drop, so onDestructiveMigration sees a schema
        // without the table.
        final List<? extends RoomDatabase.Callback> _callbacks = PersonalizationDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = PersonalizationDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker starts and before callbacks run, so both can
        // use the open database.
        PersonalizationDatabase_Impl.this.mDatabase = db;
        PersonalizationDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = PersonalizationDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers left after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gets its name, declared type and not-null flag, then its primary-key
        // position (1 for id, 0 for the rest), no default value and a source marker.
        final HashMap<String, TableInfo.Column> _columnsPersonalizationEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsPersonalizationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPersonalizationEntity.put("divisionPreference", new TableInfo.Column("divisionPreference", "TEXT", true, 0, null, 1));
        _columnsPersonalizationEntity.put("categoryPreference", new TableInfo.Column("categoryPreference", "TEXT", true, 0, null, 1));
        _columnsPersonalizationEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsPersonalizationEntity.put("associate", new TableInfo.Column("associate", "INTEGER", true, 0, null, 1));
        _columnsPersonalizationEntity.put("tier", new TableInfo.Column("tier", "TEXT", false, 0, null, 1));
        _columnsPersonalizationEntity.put("totalRewardValue", new TableInfo.Column("totalRewardValue", "REAL", true, 0, null, 1));
        _columnsPersonalizationEntity.put("cardholder", new TableInfo.Column("cardholder", "INTEGER", true, 0, null, 1));
        _columnsPersonalizationEntity.put("cardStatus", new TableInfo.Column("cardStatus", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalizationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalizationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalizationEntity = new TableInfo("PersonalizationEntity", _columnsPersonalizationEntity, _foreignKeysPersonalizationEntity, _indicesPersonalizationEntity);
        // The live table's structure is read and compared with the expected one, covering columns,
        // foreign keys and indices. Any difference, such as tier becoming NOT NULL, returns a
        // failed result carrying both descriptions.
        final TableInfo _existingPersonalizationEntity = TableInfo.read(db, "PersonalizationEntity");
        if (! _infoPersonalizationEntity.equals(_existingPersonalizationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalizationEntity(com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity).\n"
                  + " Expected:\n" + _infoPersonalizationEntity + "\n"
                  + " Found:\n" + _existingPersonalizationEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70959b93dd4b57c3062aa580e4879611", "51dd7eaf148adfda6ef05abb45164bf6");
    final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite helper, and openCallback runs
    // when the database is created, upgraded or opened.
    return configuration.sqliteOpenHelperFactory.create(builder);
  }

  @Override
  public void clearAllTables() {
    // Empties the one table inside a transaction.
    super.assertNotMainThread();
    // The thread check runs before the writable database is fetched, so a rejected call does no
    // database work.
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `PersonalizationEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failing DELETE rolls back instead of leaving the
      // transaction open. Only the preceding setTransactionSuccessful lets it commit.
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty because there are no auto-migrations; with a single schema version there is nothing to
    // migrate between.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, with the converter classes that the DAO implementation declares
    // it needs. Room checks that each listed converter was supplied when the database was built.
    _typeConvertersMap.put(PersonalizationDao.class, PersonalizationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
