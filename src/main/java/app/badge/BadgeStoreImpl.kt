/*
 * Keeps badge strings in a DAO taken from the analytics database. Observers re-read them whenever
 * a save happens. A counter StateFlow links the two paths: saveBadges writes and then bumps the
 * counter, and observeBadges re-queries the DAO for each counter value it collects.
 */
package app.badge

import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import badge.BadgeDataSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.badge2.BadgeEntity
import app.badge2.BadgeSource

internal class BadgeStoreImpl(database: AnalyticsDatabase) : BadgeDataSource {

    private val badgeDao: BadgeSource = database.badgeDao()

    /**
     * Starting at 0 gives each new collector one read right away. Because StateFlow conflates
     * values, several quick saves can produce fewer re-reads, and each of those reads sees the
     * latest rows.
     */
    private val badgeChanges = MutableStateFlow(0)

    override fun saveBadges(badge: List<String>) {
        // reset runs before the new entities are written, and the counter is bumped only after
        // both calls return.
        badgeDao.reset()

        val badgesEntity = badge.map { BadgeEntity(it) }
        badgeDao.setBadges(badgesEntity)
        // The atomic increment wakes every collector of observeBadges.
        badgeChanges.update { it + 1 }
    }

    override fun observeBadges(): Flow<List<String>> = flow {
        badgeChanges.collect {
            // Each counter value runs a fresh getBadges query on whatever context collects the
            // flow, and only badgedValue is emitted.
            emit(badgeDao.getBadges().map { it.badgedValue })
        }
    }
}
