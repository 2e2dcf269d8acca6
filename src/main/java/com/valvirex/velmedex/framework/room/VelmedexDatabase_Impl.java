/*
 * Implements the app's Room database. It lazily builds one instance of each of its six DAOs over
 * this database, defines the schema of six tables, checks that schema and clears the tables.
 * createOpenHelper wires up a RoomOpenHelper whose delegate does several jobs: it creates the
 * tables on a new file, drops them on a destructive migration, compares each table with its
 * expected columns, and hands the open database to the invalidation tracker and to any registered
 * callbacks. The tracker watches the same six tables so that observers learn of writes. The
 * validation maps mirror the create statements column for column, and schema version 17 and the
 * identity hash kept in room_master_table describe that same schema.
 */
package com.valvirex.velmedex.framework.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import account.data2.AccountStore;
import account.data2.AccountStore_Impl;
import app.wallet.WalletDao;
import app.wallet.WalletDaoImpl;
import com.valvirex.velmedex.framework.home.browse.search.RecentSearchDao;
import com.valvirex.velmedex.framework.home.browse.search.RecentSearchDao_Impl;
import order.OrderDao;
import order.OrderDao_Impl;
import store.SelectedStoreDao;
import store.SelectedStoreDao_Impl;
import store.StoreEntityDao;
import store.StoreEntityDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All DAO access goes through the getters below; the six fields hold the instances once built.
 */
public final class VelmedexDatabase_Impl extends VelmedexDatabase {
  /**
   * Each DAO field stays null until its getter first builds it; volatile lets the unlocked null
   * check see an instance that another thread built.
   */
  private volatile SelectedStoreDao _selectedStoreDao;

  private volatile StoreEntityDao _storeEntityDao;

  private volatile AccountStore _accountStore;

  private volatile WalletDao _walletDao;

  private volatile OrderDao _orderDao;

  private volatile RecentSearchDao _recentSearchDao;

  /**
   * Double-checked lazy creation: the first call builds one SelectedStoreDao_Impl bound to this
   * database, and every later call on any thread returns that same instance.
   */
  @Override
  public SelectedStoreDao getBrowseDao() {
    // Fast path: once the DAO is built, it is returned without taking the lock.
    if (_selectedStoreDao != null) {
      return _selectedStoreDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and getting the lock; without this check a second instance would replace the
        // first.
        if(_selectedStoreDao == null) {
          _selectedStoreDao = new SelectedStoreDao_Impl(this);
        }
        return _selectedStoreDao;
      }
    }
  }

  /**
   * Same lazy pattern as getBrowseDao, returning one StoreEntityDao_Impl per database.
   */
  @Override
  public StoreEntityDao getCouponDao() {
    if (_storeEntityDao != null) {
      return _storeEntityDao;
    } else {
      synchronized(this) {
        if(_storeEntityDao == null) {
          _storeEntityDao = new StoreEntityDao_Impl(this);
        }
        return _storeEntityDao;
      }
    }
  }

  /**
   * Same lazy pattern, returning one AccountStore_Impl per database.
   */
  @Override
  public AccountStore getProfileDao() {
    if (_accountStore != null) {
      return _accountStore;
    } else {
      synchronized(this) {
        if(_accountStore == null) {
          _accountStore = new AccountStore_Impl(this);
        }
        return _accountStore;
      }
    }
  }

  /**
   * Same lazy pattern, returning one WalletDaoImpl per database.
   */
  @Override
  public WalletDao walletDao() {
    if (_walletDao != null) {
      return _walletDao;
    } else {
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletDaoImpl(this);
        }
        return _walletDao;
      }
    }
  }

  /**
   * Same lazy pattern, returning one OrderDao_Impl per database.
   */
  @Override
  public OrderDao getOrderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  /**
   * Same lazy pattern, returning one RecentSearchDao_Impl per database.
   */
  @Override
  public RecentSearchDao getRecentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  /**
   * Builds the tracker that notes writes to the six listed tables, so that observers of those
   * table names can be told to query again.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table, and no view needs its base tables mapped.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "StoreEntity", "StoreProgramEntity", "SelectedStoreEntity", "AccountEntity", "WalletEntity", "recent_searches");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // 17 is the schema version. On open, RoomOpenHelper compares the hash stored in
    // room_master_table with the first hash passed below, also accepting the second, and throws if
    // neither matches.
    final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per storeId; store is a required text column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoreEntity` (`storeId` TEXT NOT NULL, `store` TEXT NOT NULL, PRIMARY KEY(`storeId`))");
        // Holds only its key, so a row records nothing beyond the presence of a storeId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoreProgramEntity` (`storeId` TEXT NOT NULL, PRIMARY KEY(`storeId`))");
        // Keyed by brandCode, so the table holds at most one selected store per brand; a second
        // row with the same brandCode conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SelectedStoreEntity` (`brandCode` TEXT NOT NULL, `storeId` TEXT NOT NULL, `store` TEXT NOT NULL, PRIMARY KEY(`brandCode`))");
        // Keyed by id; the TEXT columns type, email, clientExternalId and phone may be null, while
        // the other three INTEGER columns may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` INTEGER NOT NULL, `type` TEXT, `email` TEXT, `clientExternalId` TEXT, `pushMessagesAllowed` INTEGER NOT NULL, `userLoggedStatus` INTEGER NOT NULL, `newAccount` INTEGER NOT NULL, `phone` TEXT, PRIMARY KEY(`id`))");
        // One flattened wallet row. SQLite assigns uid under AUTOINCREMENT and does not reuse old
        // values. offers, cards and rewards are required TEXT columns that hold lists. The user_
        // prefix keeps the owner's names apart from the member's firstName and lastName, because
        // SQLite allows no two columns with the same name. The columns from tier through isShopped
        // come from the optional tier status, tier tracker and quarterly bonus groups, so they
        // accept null even where the Kotlin field is non-null, as with currentSpend, higherTier
        // and isCardHolder.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offers` TEXT NOT NULL, `cards` TEXT NOT NULL, `hasCustomerValue` INTEGER NOT NULL, `hasOffers` INTEGER NOT NULL, `hasCards` INTEGER NOT NULL, `hasMtl` INTEGER, `lastPullDate` INTEGER NOT NULL, `user_firstName` TEXT NOT NULL, `user_lastName` TEXT NOT NULL, `rewards` TEXT NOT NULL, `familyOfBrandsBonus` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `phoneNumberLastFour` INTEGER NOT NULL, `dateOfBirth` TEXT, `activePoints` INTEGER NOT NULL, `pendingPoints` INTEGER NOT NULL, `totalPoints` INTEGER NOT NULL, `rewardsToBeConvertedFromPoints` INTEGER NOT NULL, `pointsUntilNextReward` INTEGER NOT NULL, `incrementalValue` INTEGER NOT NULL, `tier` TEXT, `activePointsAmount` REAL, `currentTier` TEXT, `currentSpend` INTEGER, `goalPoints` INTEGER, `goalPointsToHigherTier` INTEGER, `goalSpend` INTEGER, `goalSpendToHigherTier` INTEGER, `higherTier` TEXT, `ytdBasePoints` INTEGER, `currentTierExpireDate` TEXT, `currentPoints` INTEGER, `isCardHolder` INTEGER, `startDate` TEXT, `endDate` TEXT, `isShopped` INTEGER)");
        // Keyed by the pair (searchText, department): saving "shoes" under department "women"
        // twice hits the same key, while "shoes" under "men" is a separate row; brand and position
        // are not part of the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`position` INTEGER NOT NULL, `searchText` TEXT NOT NULL, `department` TEXT NOT NULL, `brand` TEXT NOT NULL, PRIMARY KEY(`searchText`, `department`))");
        // Room's own bookkeeping table, separate from the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, which holds the identity hash that is
        // checked on each open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ad9efd2b2a40dd3b3a600e806bf2791')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `StoreEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StoreProgramEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SelectedStoreEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WalletEntity`");
        db.execSQL("DROP TABLE IF EXISTS `recent_searches`");
        final List<? extends RoomDatabase.Callback> _callbacks = VelmedexDatabase_Impl.this.mCallbacks;
        // A null callback list skips notification.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = VelmedexDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database before the steps that follow, so those steps and the
        // callbacks run with it assigned.
        VelmedexDatabase_Impl.this.mDatabase = db;
        // Change tracking is set up on this connection before any callback runs.
        VelmedexDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = VelmedexDatabase_Impl.this.mCallbacks;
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
        // Removes any full-text-search sync triggers once migrations have run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStoreEntity = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type affinity, NOT NULL flag, primary key position (0 when
        // the column is not in the key, otherwise its place in the key) and default value (none
        // here); storeId is required and is the only key column.
        _columnsStoreEntity.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 1, null, 1));
        _columnsStoreEntity.put("store", new TableInfo.Column("store", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreEntity = new TableInfo("StoreEntity", _columnsStoreEntity, _foreignKeysStoreEntity, _indicesStoreEntity);
        // Reads the live table's columns, foreign keys and indices from the opened database.
        final TableInfo _existingStoreEntity = TableInfo.read(db, "StoreEntity");
        // TableInfo equality covers columns, foreign keys and indices; the method returns at the
        // first table that differs, so tables after it are not checked on that pass.
        if (! _infoStoreEntity.equals(_existingStoreEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StoreEntity(storedata.StoreEntity).\n"
                  + " Expected:\n" + _infoStoreEntity + "\n"
                  + " Found:\n" + _existingStoreEntity);
        }
        // A single required key column, as in its create statement.
        final HashMap<String, TableInfo.Column> _columnsStoreProgramEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsStoreProgramEntity.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreProgramEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreProgramEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreProgramEntity = new TableInfo("StoreProgramEntity", _columnsStoreProgramEntity, _foreignKeysStoreProgramEntity, _indicesStoreProgramEntity);
        final TableInfo _existingStoreProgramEntity = TableInfo.read(db, "StoreProgramEntity");
        if (! _infoStoreProgramEntity.equals(_existingStoreProgramEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StoreProgramEntity(storedata.StoreProgramEntity).\n"
                  + " Expected:\n" + _infoStoreProgramEntity + "\n"
                  + " Found:\n" + _existingStoreProgramEntity);
        }
        // brandCode at key position 1, with storeId and store at 0, matches the key made of
        // brandCode alone.
        final HashMap<String, TableInfo.Column> _columnsSelectedStoreEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSelectedStoreEntity.put("brandCode", new TableInfo.Column("brandCode", "TEXT", true, 1, null, 1));
        _columnsSelectedStoreEntity.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 0, null, 1));
        _columnsSelectedStoreEntity.put("store", new TableInfo.Column("store", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedStoreEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedStoreEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedStoreEntity = new TableInfo("SelectedStoreEntity", _columnsSelectedStoreEntity, _foreignKeysSelectedStoreEntity, _indicesSelectedStoreEntity);
        final TableInfo _existingSelectedStoreEntity = TableInfo.read(db, "SelectedStoreEntity");
        if (! _infoSelectedStoreEntity.equals(_existingSelectedStoreEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SelectedStoreEntity(storedata.SelectedStoreEntity).\n"
                  + " Expected:\n" + _infoSelectedStoreEntity + "\n"
                  + " Found:\n" + _existingSelectedStoreEntity);
        }
        // Capacity 8 matches the eight columns; only id is in the key.
        final HashMap<String, TableInfo.Column> _columnsAccountEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAccountEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAccountEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAccountEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsAccountEntity.put("clientExternalId", new TableInfo.Column("clientExternalId", "TEXT", false, 0, null, 1));
        _columnsAccountEntity.put("pushMessagesAllowed", new TableInfo.Column("pushMessagesAllowed", "INTEGER", true, 0, null, 1));
        _columnsAccountEntity.put("userLoggedStatus", new TableInfo.Column("userLoggedStatus", "INTEGER", true, 0, null, 1));
        _columnsAccountEntity.put("newAccount", new TableInfo.Column("newAccount", "INTEGER", true, 0, null, 1));
        _columnsAccountEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountEntity = new TableInfo("AccountEntity", _columnsAccountEntity, _foreignKeysAccountEntity, _indicesAccountEntity);
        final TableInfo _existingAccountEntity = TableInfo.read(db, "AccountEntity");
        if (! _infoAccountEntity.equals(_existingAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountEntity(com.valvirex.velmedex.framework.home.shared.account.model.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountEntity + "\n"
                  + " Found:\n" + _existingAccountEntity);
        }
        // 38 entries, one per column of the create statement; uid is the only key column, and
        // every notNull flag matches the statement, e.g. hasMtl false as the one nullable
        // has-flag.
        final HashMap<String, TableInfo.Column> _columnsWalletEntity = new HashMap<String, TableInfo.Column>(38);
        _columnsWalletEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsWalletEntity.put("offers", new TableInfo.Column("offers", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("cards", new TableInfo.Column("cards", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("hasCustomerValue", new TableInfo.Column("hasCustomerValue", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("hasOffers", new TableInfo.Column("hasOffers", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("hasCards", new TableInfo.Column("hasCards", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("hasMtl", new TableInfo.Column("hasMtl", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("lastPullDate", new TableInfo.Column("lastPullDate", "INTEGER", true, 0, null, 1));
        // These user_ names and the firstName and lastName entries below are four distinct
        // columns.
        _columnsWalletEntity.put("user_firstName", new TableInfo.Column("user_firstName", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("user_lastName", new TableInfo.Column("user_lastName", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("rewards", new TableInfo.Column("rewards", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("familyOfBrandsBonus", new TableInfo.Column("familyOfBrandsBonus", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsWalletEntity.put("phoneNumberLastFour", new TableInfo.Column("phoneNumberLastFour", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("activePoints", new TableInfo.Column("activePoints", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("pendingPoints", new TableInfo.Column("pendingPoints", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("totalPoints", new TableInfo.Column("totalPoints", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("rewardsToBeConvertedFromPoints", new TableInfo.Column("rewardsToBeConvertedFromPoints", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("pointsUntilNextReward", new TableInfo.Column("pointsUntilNextReward", "INTEGER", true, 0, null, 1));
        _columnsWalletEntity.put("incrementalValue", new TableInfo.Column("incrementalValue", "INTEGER", true, 0, null, 1));
        // From tier on, every column is expected nullable, matching the optional groups they come
        // from.
        _columnsWalletEntity.put("tier", new TableInfo.Column("tier", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("activePointsAmount", new TableInfo.Column("activePointsAmount", "REAL", false, 0, null, 1));
        _columnsWalletEntity.put("currentTier", new TableInfo.Column("currentTier", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("currentSpend", new TableInfo.Column("currentSpend", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("goalPoints", new TableInfo.Column("goalPoints", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("goalPointsToHigherTier", new TableInfo.Column("goalPointsToHigherTier", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("goalSpend", new TableInfo.Column("goalSpend", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("goalSpendToHigherTier", new TableInfo.Column("goalSpendToHigherTier", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("higherTier", new TableInfo.Column("higherTier", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("ytdBasePoints", new TableInfo.Column("ytdBasePoints", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("currentTierExpireDate", new TableInfo.Column("currentTierExpireDate", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("currentPoints", new TableInfo.Column("currentPoints", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("isCardHolder", new TableInfo.Column("isCardHolder", "INTEGER", false, 0, null, 1));
        _columnsWalletEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsWalletEntity.put("isShopped", new TableInfo.Column("isShopped", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletEntity = new TableInfo("WalletEntity", _columnsWalletEntity, _foreignKeysWalletEntity, _indicesWalletEntity);
        final TableInfo _existingWalletEntity = TableInfo.read(db, "WalletEntity");
        if (! _infoWalletEntity.equals(_existingWalletEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletEntity(com.valvirex.velmedex.framework.shared.wallet.model.WalletEntity).\n"
                  + " Expected:\n" + _infoWalletEntity + "\n"
                  + " Found:\n" + _existingWalletEntity);
        }
        // searchText and department carry key positions 1 and 2, giving the composite key in the
        // order of its PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsRecentSearches = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentSearches.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsRecentSearches.put("searchText", new TableInfo.Column("searchText", "TEXT", true, 1, null, 1));
        _columnsRecentSearches.put("department", new TableInfo.Column("department", "TEXT", true, 2, null, 1));
        _columnsRecentSearches.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearches = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearches = new TableInfo("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches);
        final TableInfo _existingRecentSearches = TableInfo.read(db, "recent_searches");
        if (! _infoRecentSearches.equals(_existingRecentSearches)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_searches(com.valvirex.velmedex.framework.home.search.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearches + "\n"
                  + " Found:\n" + _existingRecentSearches);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ad9efd2b2a40dd3b3a600e806bf2791", "082ad5447e7a113f6ec90953bbce6c23");
    // Builds the helper configuration from the context and database name in configuration, with
    // openCallback receiving create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openCallback)
        .build();
    // The factory set in configuration creates the actual SQLite helper around that callback.
    return configuration.sqliteOpenHelperFactory.create(builder);
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries are allowed, since the deletes run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the transaction back, so either all six tables are emptied or none is.
      super.beginTransaction();
      db.execSQL("DELETE FROM `StoreEntity`");
      db.execSQL("DELETE FROM `StoreProgramEntity`");
      db.execSQL("DELETE FROM `SelectedStoreEntity`");
      db.execSQL("DELETE FROM `AccountEntity`");
      db.execSQL("DELETE FROM `WalletEntity`");
      db.execSQL("DELETE FROM `recent_searches`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Returns a new empty list: no auto-migrations are declared for this database.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  /**
   * Empty, so the builder needs no AutoMigrationSpec instances.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so none of them requires a type converter instance to be
    // supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SelectedStoreDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StoreEntityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WalletDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentSearchDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
