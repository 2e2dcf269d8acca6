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
import com.valvirex.velmedex.framework.room.converters.StringListConverter
import com.valvirex.velmedex.framework.room.profile.converters.WalletEntityConverter
import com.valvirex.velmedex.framework.shared.wallet.model.WalletEntity
import store.SelectedStoreDao
import store.StoreEntityDao
import order.OrderDao

/**
 * Room builds the schema from these entities and the view. Each migration below upgrades one
 * version, so raising the version needs a matching step added.
 */
@Database(
    entities = [StoreEntity::class,
        StoreProgramEntity::class,
        SelectedStoreEntity::class,
        UserProfile::class,
        WalletEntity::class,
        RecentSearchEntity::class],
    views = [CouponStoreView::class],
    version = migration.VelmedexDatabaseMigration.DATABASE_VERSION
)
/**
 * These converters apply to every entity and DAO, so list columns are stored as JSON text.
 */
@TypeConverters(
    StringListConverter::class,
    MultiTenderPresentedCardConverter::class,
    OfferWalletDetailsConverter::class,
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
        @Volatile
        private var INSTANCE: VelmedexDatabase? = null

        fun getDatabase(context: Context): VelmedexDatabase {
            // Read once into a local so the null check and the return see the same value.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Locks on the companion object so only one thread at a time runs the builder.
            synchronized(this) {
                // The application context is used so the singleton does not hold on to an
                // Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    VelmedexDatabase::class.java,
                    "velmedex_database"
                )
                    .addMigrations(
                        migration.VelmedexDatabaseMigration.getMigration_0_1(),
                        migration.VelmedexDatabaseMigration.getMigration_1_2(),
                        migration.VelmedexDatabaseMigration.getMigration_2_3(),
                        migration.VelmedexDatabaseMigration.getMigration_3_4(),
                        migration.VelmedexDatabaseMigration.getMigration_4_5(),
                        migration.VelmedexDatabaseMigration.getMigration_5_6(),
                        migration.VelmedexDatabaseMigration.getMigration_6_7(),
                        migration.VelmedexDatabaseMigration.getMigration_7_8(),
                        migration.VelmedexDatabaseMigration.getMigration_8_9(),
                        migration.VelmedexDatabaseMigration.getMigration_9_10(),
                        migration.VelmedexDatabaseMigration.getMigration_10_11(),
                        migration.VelmedexDatabaseMigration.getMigration_11_12(),
                        migration.VelmedexDatabaseMigration.getMigration_12_13(),
                        migration.VelmedexDatabaseMigration.getMigration_13_14(),
                        migration.VelmedexDatabaseMigration.getMigration_14_15(),
                        migration.VelmedexDatabaseMigration.getMigration_15_16(),
                        migration.VelmedexDatabaseMigration.getMigration_16_17(),
                    )
                    .allowMainThreadQueries()
                    .build()

                // Assigned only after build() returns, so readers never see a half-built database.
                INSTANCE = instance
                return instance
            }
        }
    }
}
