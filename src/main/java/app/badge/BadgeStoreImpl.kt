package app.badge

import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import badge.BadgeDataSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import app.badge2.BadgeEntity
import app.badge2.BadgeSource

internal class BadgeStoreImpl(database: AnalyticsDatabase) : BadgeDataSource {

    private val badgeDao: BadgeSource = database.badgeDao()

    override fun saveBadges(badge: List<String>) {
        // Cleared first so the given list replaces the old badges. An empty list leaves none.
        badgeDao.reset()

        val badgesEntity = badge.map { BadgeEntity(it) }
        badgeDao.setBadges(badgesEntity)
    }

    override fun observeBadges(): Flow<List<String>> = flow {
        // Maps each stored entity back to its badgedValue string.
        emit(badgeDao.getBadges().map { it.badgedValue })
    }
}
