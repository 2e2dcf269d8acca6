/*
 * Declares the Room database for the store, account, wallet and recent-search tables, and hands
 * out one shared instance per process. Callers go through getDatabase, which builds the database
 * lazily from the application context and caches it in a volatile field. Room generates the DAO
 * accessors on that instance. Stored string lists and wallet lists pass through the two registered
 * converters on each read and write. Queries are allowed on the main thread.
 */
package com.valvirex.velmedex.framework.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import account.data2.AccountStore
import app.wallet.WalletDao
import com.valvirex.velmedex.framework.home.browse.search.RecentSearchDao
import com.valvirex.velmedex.framework.home.search.RecentSearch as RecentSearchEntity
import com.valvirex.velmedex.framework.home.shared.account.model.AccountEntity as UserProfile
import com.valvirex.velmedex.framework.room.converters.StringListConverter
import com.valvirex.velmedex.framework.room.profile.converters.WalletEntityConverter
import com.valvirex.velmedex.framework.shared.wallet.model.WalletEntity
import store.SelectedStoreDao
import store.StoreEntityDao
import order.OrderDao
import storedata.SelectedStoreEntity
import storedata.StoreEntity
import storedata.StoreProgramEntity

/**
 * Room builds the schema from these entities. No migration steps are kept, so opening a database
 * of an older version fails instead of being upgraded.
 */
@Database(
    entities = [StoreEntity::class,
        StoreProgramEntity::class,
        SelectedStoreEntity::class,
        UserProfile::class,
        WalletEntity::class,
        RecentSearchEntity::class],
    version = 17
)
@TypeConverters(
    StringListConverter::class,
    WalletEntityConverter::class
)
abstract class VelmedexDatabase : RoomDatabase() {

    abstract fun getBrowseDao(): SelectedStoreDao
    abstract fun getCouponDao(): StoreEntityDao
    abstract fun getProfileDao(): AccountStore
    abstract fun walletDao(): WalletDao
    abstract fun getOrderDao(): OrderDao

    abstract fun getRecentSearchDao(): RecentSearchDao

    companion object {
        /**
         * Writes to INSTANCE become visible to other threads without locking, so the fast path in
         * getDatabase can read it outside the synchronized block.
         */
        @Volatile
        private var INSTANCE: VelmedexDatabase? = null

        fun getDatabase(context: Context): VelmedexDatabase {
            // The field is read once into a local, so the null check and the return see the same
            // value.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // This second check matters when two threads both saw null on the fast path: the
                // one that enters second returns the instance the first built instead of building
                // another.
                INSTANCE?.let { return it }
                // The application context keeps the cached database from holding on to a caller's
                // activity or service context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    VelmedexDatabase::class.java,
                    "velmedex_database"
                )
                    .allowMainThreadQueries()
                    .build()

                // The field is published only after build has finished, so readers never see a
                // partly built database.
                INSTANCE = instance
                return instance
            }
        }
    }
}
