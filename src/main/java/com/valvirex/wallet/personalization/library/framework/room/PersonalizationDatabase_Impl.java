package com.valvirex.wallet.personalization.library.framework.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.personalization.PersonalizationDao;
import app.personalization.PersonalizationDaoImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import h7.g_2;
import h7.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class PersonalizationDatabase_Impl extends PersonalizationDatabase {
  /**
   * volatile is needed so the unlocked read below sees a fully built DAO; without it the
   * double-checked lock can return a half-built object.
   */
  private volatile PersonalizationDao cachedDao;

  @Override
  public PersonalizationDao getPersonalizationDao() {
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing threads still create only one DAO.
        if(cachedDao == null) {
          cachedDao = new PersonalizationDaoImpl(this);
        }
        return cachedDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker g() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only PersonalizationEntity is tracked, so observers never hear of a table left out of this
    // list. The maps stay empty because there are no shadow tables or views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "PersonalizationEntity");
  }

  @Override
  @NonNull
  protected h_2 h(@NonNull final DatabaseConfiguration configuration) {
    // Version 1 here must move together with the schema and the hashes below.
    final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(@NonNull final g_2 db) {
        // Platform databases are routed through New Relic's instrumented execSQL
        if (db instanceof SQLiteDatabase) {
          // The CREATE text is repeated in the else branch; keep both copies identical.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase)db), "CREATE TABLE IF NOT EXISTS `PersonalizationEntity` (`id` INTEGER NOT NULL, `divisionPreference` TEXT NOT NULL, `categoryPreference` TEXT NOT NULL, `firstName` TEXT NOT NULL, `associate` INTEGER NOT NULL, `tier` TEXT, `totalRewardValue` REAL NOT NULL, `cardholder` INTEGER NOT NULL, `cardStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          db.t("CREATE TABLE IF NOT EXISTS `PersonalizationEntity` (`id` INTEGER NOT NULL, `divisionPreference` TEXT NOT NULL, `categoryPreference` TEXT NOT NULL, `firstName` TEXT NOT NULL, `associate` INTEGER NOT NULL, `tier` TEXT, `totalRewardValue` REAL NOT NULL, `cardholder` INTEGER NOT NULL, `cardStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase)db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (db instanceof SQLiteDatabase) {
          // The hash written here must stay identical to the first hash passed to RoomOpenHelper
          // at the end of this delegate, or the two sides of the identity check disagree.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase)db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70959b93dd4b57c3062aa580e4879611')");
        } else {
          db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70959b93dd4b57c3062aa580e4879611')");
        }
      }

      @Override
      public void b(@NonNull final g_2 db) {
        if (db instanceof SQLiteDatabase) {
          // The table is dropped before the callbacks run, so they see the database without it.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase)db), "DROP TABLE IF EXISTS `PersonalizationEntity`");
        } else {
          db.t("DROP TABLE IF EXISTS `PersonalizationEntity`");
        }
        final List<? extends RoomDatabase.Callback> _callbacks = PersonalizationDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(@NonNull final g_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = PersonalizationDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(@NonNull final g_2 db) {
        // The field is set before x and the callbacks run, so both come after it.
        PersonalizationDatabase_Impl.this.a = db;
        PersonalizationDatabase_Impl.this.x(db);
        final List<? extends RoomDatabase.Callback> _callbacks = PersonalizationDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(@NonNull final g_2 db) {
      }

      @Override
      public void f(@NonNull final g_2 db) {
        f7.b_2.b(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult g(@NonNull final g_2 db) {
        final HashMap<String, f7.e_2.a_2> _columnsPersonalizationEntity = new HashMap<String, f7.e_2.a_2>(9);
        // Only id takes 1 in the fourth argument, matching PRIMARY KEY(`id`) in the CREATE
        // statement.
        _columnsPersonalizationEntity.put("id", new f7.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPersonalizationEntity.put("divisionPreference", new f7.e_2.a_2("divisionPreference", "TEXT", true, 0, null, 1));
        _columnsPersonalizationEntity.put("categoryPreference", new f7.e_2.a_2("categoryPreference", "TEXT", true, 0, null, 1));
        _columnsPersonalizationEntity.put("firstName", new f7.e_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsPersonalizationEntity.put("associate", new f7.e_2.a_2("associate", "INTEGER", true, 0, null, 1));
        // tier is the only column built with false here, matching the only column without NOT NULL
        // in the CREATE statement; the two must change together.
        _columnsPersonalizationEntity.put("tier", new f7.e_2.a_2("tier", "TEXT", false, 0, null, 1));
        _columnsPersonalizationEntity.put("totalRewardValue", new f7.e_2.a_2("totalRewardValue", "REAL", true, 0, null, 1));
        _columnsPersonalizationEntity.put("cardholder", new f7.e_2.a_2("cardholder", "INTEGER", true, 0, null, 1));
        _columnsPersonalizationEntity.put("cardStatus", new f7.e_2.a_2("cardStatus", "TEXT", true, 0, null, 1));
        final HashSet<f7.e_2.c_2> _foreignKeysPersonalizationEntity = new HashSet<f7.e_2.c_2>(0);
        final HashSet<f7.e_2.e_3> _indicesPersonalizationEntity = new HashSet<f7.e_2.e_3>(0);
        final f7.e_2 _infoPersonalizationEntity = new f7.e_2("PersonalizationEntity", _columnsPersonalizationEntity, _foreignKeysPersonalizationEntity, _indicesPersonalizationEntity);
        final f7.e_2 _existingPersonalizationEntity = f7.e_2.a(db, "PersonalizationEntity");
        // Any difference in column name, type, nullability or key position fails validation, and
        // the message carries both the expected and the found shape.
        if (! _infoPersonalizationEntity.equals(_existingPersonalizationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalizationEntity(com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity).\n"
                  + " Expected:\n" + _infoPersonalizationEntity + "\n"
                  + " Found:\n" + _existingPersonalizationEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70959b93dd4b57c3062aa580e4879611", "51dd7eaf148adfda6ef05abb45164bf6");
    final h_2.b_2 builder = h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(openCallback)
        .b();
    return configuration.c.a(builder);
  }

  @Override
  @NonNull
  public List<e7.b_2> j(
      @NonNull final Map<Class<? extends e7.a_2>, e7.a_2> autoMigrationSpecs) {
    // A new empty list on every call, since no auto-migrations are declared.
    return new ArrayList<e7.b_2>();
  }

  @Override
  @NonNull
  public Set<Class<? extends e7.a_2>> p() {
    return new HashSet<Class<? extends e7.a_2>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only the DAO is registered, with the classes it reports from getRelatedClasses.
    _typeConvertersMap.put(PersonalizationDao.class, PersonalizationDaoImpl.getRelatedClasses());
    return _typeConvertersMap;
  }
}
