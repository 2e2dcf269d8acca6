/*
 * Provides a single process-wide Room database that holds card data, created lazily on first
 * request. Companion.getDatabase checks the volatile instance, then checks again inside a lock
 * before building, so concurrent callers share one database. The builder uses the application
 * context and destructive fallback.
 */
package com.valvirex.velmedex.barclays.framework.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.CardDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BarclaysDatabase extends RoomDatabase {
    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BarclaysDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Fast path without locking; the volatile read sees an instance published by another
            // thread.
            BarclaysDatabase database = BarclaysDatabase.getInstance();
            if(database != null) {
                return database;
            }

            BarclaysDatabase created;
            synchronized(this) {
                // Checked again under the lock because another thread may have built the database
                // between the first check and taking the lock.
                BarclaysDatabase existing = BarclaysDatabase.getInstance();
                if(existing != null) {
                    return existing;
                }
                // The application context is used so the singleton does not keep a shorter-lived
                // context alive.
                RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), BarclaysDatabase.class, "barclays_database");
                Intrinsics.checkNotNullExpressionValue(builder, "databaseBuilder(\n       …SE_NAME\n                )");
                // A schema version change with no migration drops and recreates the tables, losing
                // stored cards, instead of failing.
                builder.fallbackToDestructiveMigration();
                RoomDatabase built = builder.build();
                Intrinsics.checkNotNullExpressionValue(built, "builder.build()");
                created = (BarclaysDatabase)built;
                BarclaysDatabase.setInstance(created);
            }
            return created;
        }
    }

    public static final Companion Companion = new Companion(null);
    private static volatile BarclaysDatabase instance;

    public static final BarclaysDatabase getInstance() {
        return BarclaysDatabase.instance;
    }

    public abstract CardDao getCardDao();

    /**
     * The setter is public, so any caller can replace or clear the shared instance; after a null
     * is set, getDatabase builds a new one.
     */
    public static final void setInstance(BarclaysDatabase database) {
        BarclaysDatabase.instance = database;
    }
}
