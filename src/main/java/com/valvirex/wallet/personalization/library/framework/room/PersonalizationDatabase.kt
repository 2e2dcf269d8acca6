/*
 * Room database over the PersonalizationEntity table, exposing PersonalizationDao and built once
 * per process through getDatabase. Because it falls back to destructive migration, a version
 * change without a matching migration drops the stored personalization rows.
 */
package com.valvirex.wallet.personalization.library.framework.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.personalization.PersonalizationDao

@Database(entities = [PersonalizationEntity::class], version = 22, exportSchema = false)
abstract class PersonalizationDatabase : RoomDatabase() {
    // Abstract method to access PersonalizationDao
    abstract val personalizationDao: PersonalizationDao

    companion object {
        @Volatile
        private var INSTANCE: PersonalizationDatabase? = null

        // Singleton pattern to obtain the database instance
        fun getDatabase(context: Context): PersonalizationDatabase {
            // The volatile read skips the lock once the instance exists. The second check inside
            // synchronized stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // Create a new database instance if not already created
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PersonalizationDatabase::class.java,
                    "personalization_database",
                ).fallbackToDestructiveMigration().build()

                INSTANCE = instance
                instance
            }
        }
    }
}
