/*
 * Implements the analytics Room database over one table, BadgeEntity, whose single non-null TEXT
 * column badgedValue is also its primary key. badgeDao hands out one lazily built BadgeSource_Impl
 * bound to this database. createOpenHelper gives RoomOpenHelper a schema-version-1 delegate that
 * creates, drops and checks the table and writes the identity hash into room_master_table. The
 * delegate also forwards create, open and destructive-migration events to the registered
 * callbacks; onOpen also stores the opened database and starts invalidation tracking.
 * clearAllTables empties the table in one transaction, off the main thread.
 */
package com.valvirex.analytics.framework.badge.room;


import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.badge2.BadgeSource;
import app.badge2.BadgeSource_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * volatile lets the unlocked read in badgeDao see a fully built instance published by another
   * thread.
   */
  private volatile BadgeSource _badgeSource;

  @Override
  public BadgeSource badgeDao() {
    if (_badgeSource != null) {
      return _badgeSource;
    } else {
      // The check under the lock stops two threads that both saw null from building two DAOs; the
      // read outside the lock avoids locking once the DAO exists.
      synchronized(this) {
        if(_badgeSource == null) {
          _badgeSource = new BadgeSource_Impl(this);
        }
        return _badgeSource;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so BadgeEntity is
    // the one table whose changes observers are told about.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "BadgeEntity");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1. The first hash after the delegate is the same literal that
    // createAllTables writes into room_master_table, and Room compares it with the stored one when
    // opening.
    final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key on badgedValue keeps each value unique; how a duplicate insert is
        // handled is left to the DAO's conflict strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BadgeEntity` (`badgedValue` TEXT NOT NULL, PRIMARY KEY(`badgedValue`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at one row holding the current
        // identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6d9ca7e0f0e148936e67cc180d40fc')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `BadgeEntity`");
        // Every registered callback hears of the destructive migration after the drop, when the
        // rows of BadgeEntity are already gone.
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before the callbacks run, so
        // both are in place when they do.
        AnalyticsDatabase_Impl.this.mDatabase = db;
        AnalyticsDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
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
        // Removes FTS sync triggers after a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBadgeEntity = new HashMap<String, TableInfo.Column>(1);
        // The expected column is badgedValue: TEXT, not null, first in the primary key, with no
        // default value.
        _columnsBadgeEntity.put("badgedValue", new TableInfo.Column("badgedValue", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeEntity = new TableInfo("BadgeEntity", _columnsBadgeEntity, _foreignKeysBadgeEntity, _indicesBadgeEntity);
        // TableInfo.read returns the table as it exists on disk. Any difference in columns,
        // foreign keys or indices fails validation, and opening the database then fails with this
        // message.
        final TableInfo _existingBadgeEntity = TableInfo.read(db, "BadgeEntity");
        if (! _infoBadgeEntity.equals(_existingBadgeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BadgeEntity(app.badge2.BadgeEntity).\n"
                  + " Expected:\n" + _infoBadgeEntity + "\n"
                  + " Found:\n" + _existingBadgeEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1a6d9ca7e0f0e148936e67cc180d40fc", "9d266e0ee49b558f213fe9acc824a9c5");
    // The database file name comes from the configuration; a null name opens an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(builder);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is never reached, so endTransaction in finally
      // rolls the delete back.
      super.beginTransaction();
      db.execSQL("DELETE FROM `BadgeEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BadgeSource is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(BadgeSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
