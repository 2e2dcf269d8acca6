/*
 * Keeps one Room database for the whole process, built lazily on first use under a lock, and hands
 * out the badge data access object through it.
 */
package com.valvirex.analytics.framework.badge.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.badge2.BadgeSource
import com.valvirex.analytics.BuildConfig

abstract class AnalyticsDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: AnalyticsDatabase? = null

        fun getDatabase(context: Context): AnalyticsDatabase = INSTANCE ?: synchronized(this) {
            // The second check inside the lock stops a thread that waited on it from building a
            // second instance.
            INSTANCE?.let { return@synchronized it }
            val tempInstance = Room
                .databaseBuilder(
                    context.applicationContext,
                    AnalyticsDatabase::class.java,
                    "gap_analytics_database"
                )

            // Release builds drop and recreate the database when no migration matches; debug
            // builds keep Room's default of failing instead.
            if (!BuildConfig.DEBUG) tempInstance.fallbackToDestructiveMigration()

            tempInstance.build()
                .apply {
                    INSTANCE = this
                }
        }
    }

    abstract fun badgeDao(): BadgeSource
}
