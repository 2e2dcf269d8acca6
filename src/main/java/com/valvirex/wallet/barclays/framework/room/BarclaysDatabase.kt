/*
 * Declares the Room database over the five card-related entities and hands out one shared instance
 * per process through getDatabase. The DAO from getBarclaysDao is the only access path it exposes.
 */
package com.valvirex.wallet.barclays.framework.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.BarclaysDao
import migrations.Arrangement

@Database(
    entities = [
        CardEntity::class,
        OfferEntity::class,
        PointEntity::class,
        AlertEntity::class,
        PromotionEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class BarclaysDatabase : RoomDatabase() {
    abstract fun getBarclaysDao(): BarclaysDao

    companion object {
        @Volatile
        private var INSTANCE: BarclaysDatabase? = null
        fun getDatabase(context: Context): BarclaysDatabase {
            // The first check reads the volatile field without locking, so calls after the first
            // return at once.
            val tempInstance = INSTANCE
            if (tempInstance != null) return tempInstance
            synchronized(this) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each building its own database.
                INSTANCE?.let { return it }
                // The application context keeps a short-lived context from being held by the
                // singleton. fallbackToDestructiveMigration drops and recreates the tables, losing
                // their stored rows, whenever no registered migration covers a version change.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    BarclaysDatabase::class.java,
                    "barclays_database"
                )
                    .addMigrations(Arrangement.getMigrations())
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
