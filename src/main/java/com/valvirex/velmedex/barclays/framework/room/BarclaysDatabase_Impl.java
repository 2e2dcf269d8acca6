/*
 * Implements the abstract database for one table, CardEntity, at schema version 1.
 * createOpenHelper supplies a RoomOpenHelper delegate that creates, drops and validates the table
 * and forwards lifecycle events to registered callbacks. The invalidation tracker watches the same
 * table. The card DAO is built lazily, at most once per database object. In the create and drop
 * steps, each statement goes through SQLiteInstrumentation when the handle is a platform
 * SQLiteDatabase, and straight to execSQL otherwise.
 */
package com.valvirex.velmedex.barclays.framework.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import dao.CardDao;
import dao.CardDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class BarclaysDatabase_Impl extends BarclaysDatabase {
    /**
     * Volatile so a DAO created under the lock in getCardDao is visible to threads taking the
     * unlocked path.
     */
    private volatile CardDao cardDao;

    @Override
    public CardDao getCardDao() {
        CardDao card;
        // Unlocked fast path once the DAO exists.
        if(this.cardDao != null) {
            return this.cardDao;
        }

        synchronized(this) {
            // Checked again under the lock so two racing threads cannot each create a DAO.
            if(this.cardDao == null) {
                this.cardDao = new CardDao_Impl(this);
            }

            card = this.cardDao;
        }

        return card;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        // No shadow tables or views are mapped; CardEntity is the only table observed for
        // invalidation.
        return new InvalidationTracker(this, shadowTablesMap, new HashMap(0), new String[]{"CardEntity"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The two strings after the delegate are the identity hash
        // and the legacy hash, which Room checks against the hash stored in room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The instrumented path is taken only when the handle is a platform
                // SQLiteDatabase; any other implementation runs the statement directly.
                if(!((Object)db instanceof SQLiteDatabase)) {
                    // Nullability here must match onValidateSchema: only lastPaymentReceived and
                    // paymentDue may be null, and id is the primary key.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `CardEntity` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `availableCredit` REAL NOT NULL, `currentBalance` REAL NOT NULL, `lastPaymentReceived` TEXT, `statementBalance` REAL NOT NULL, `paymentDue` TEXT, `brandCardIcon` TEXT NOT NULL, `accountId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }
                else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase)(Object)db), "CREATE TABLE IF NOT EXISTS `CardEntity` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `availableCredit` REAL NOT NULL, `currentBalance` REAL NOT NULL, `lastPaymentReceived` TEXT, `statementBalance` REAL NOT NULL, `paymentDue` TEXT, `brandCardIcon` TEXT NOT NULL, `accountId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                }

                if(!((Object)db instanceof SQLiteDatabase)) {
                    // Room's master table keeps the identity hash in a single row.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase)(Object)db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }

                if(!((Object)db instanceof SQLiteDatabase)) {
                    // INSERT OR REPLACE on the fixed id 42 keeps the table at one row when the
                    // hash is rewritten. The value must equal the identity hash passed to
                    // RoomOpenHelper.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'9e84df29a8bad49297c0d12a38661211\')");
                }
                else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase)(Object)db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'9e84df29a8bad49297c0d12a38661211\')");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                if(!((Object)db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE IF EXISTS `CardEntity`");
                }
                else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase)(Object)db), "DROP TABLE IF EXISTS `CardEntity`");
                }

                // After the table is dropped, each registered callback is told of the destructive
                // migration, in registration order.
                if(BarclaysDatabase_Impl.this.mCallbacks != null) {
                    int size = BarclaysDatabase_Impl.this.mCallbacks.size();
                    for(int i = 0; i < size; ++i) {
                        BarclaysDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if(BarclaysDatabase_Impl.this.mCallbacks != null) {
                    int size = BarclaysDatabase_Impl.this.mCallbacks.size();
                    for(int i = 0; i < size; ++i) {
                        BarclaysDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker initialised before user
                // callbacks run, so callbacks see an open, tracked database.
                BarclaysDatabase_Impl.this.mDatabase = db;
                BarclaysDatabase_Impl.this.internalInitInvalidationTracker(db);
                if(BarclaysDatabase_Impl.this.mCallbacks != null) {
                    int size = BarclaysDatabase_Impl.this.mCallbacks.size();
                    for(int i = 0; i < size; ++i) {
                        BarclaysDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops full-text sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected schema mirrors createAllTables. Each Column takes the name, type,
                // not-null flag, primary-key position (1 for id, 0 for the rest), default value
                // and a created-from flag.
                HashMap columns = new HashMap(10);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("availableCredit", new TableInfo.Column("availableCredit", "REAL", true, 0, null, 1));
                columns.put("currentBalance", new TableInfo.Column("currentBalance", "REAL", true, 0, null, 1));
                columns.put("lastPaymentReceived", new TableInfo.Column("lastPaymentReceived", "TEXT", false, 0, null, 1));
                columns.put("statementBalance", new TableInfo.Column("statementBalance", "REAL", true, 0, null, 1));
                columns.put("paymentDue", new TableInfo.Column("paymentDue", "TEXT", false, 0, null, 1));
                columns.put("brandCardIcon", new TableInfo.Column("brandCardIcon", "TEXT", true, 0, null, 1));
                columns.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                TableInfo expected = new TableInfo("CardEntity", columns, foreignKeys, new HashSet(0));
                // Reads the live table's columns, keys and indices from the database for
                // comparison.
                TableInfo existing = TableInfo.read(db, "CardEntity");
                // Any difference, such as a column whose nullability changed, fails validation,
                // and the message includes both table descriptions.
                if(!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardEntity(com.valvirex.velmedex.barclays.framework.room.CardEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }

                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9e84df29a8bad49297c0d12a38661211", "022eff4890b10b6b8d13f2d4180ed783");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public void clearAllTables() {
        // Clearing is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction; endTransaction in finally rolls it back if the
            // delete throws before setTransactionSuccessful.
            super.beginTransaction();
            db.execSQL("DELETE FROM `CardEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // Registers the type converters the card DAO needs, keyed by the DAO class, so Room can
        // check that they are supplied.
        converters.put(CardDao.class, CardDao_Impl.getRequiredConverters());
        return converters;
    }
}
