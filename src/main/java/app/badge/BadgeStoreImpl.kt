package app.badge

import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import badge.BadgeDataSource
import gm0.F
import gm0.h_2
import app.badge2.BadgeEntity
import storage.BadgeSource

internal class BadgeStoreImpl(database: AnalyticsDatabase) : BadgeDataSource {

    private val badgeDao: BadgeSource = database.getBadgeDao()

    override fun saveBadges(badge: List<String>) {
        // Cleared first so the given list replaces the old badges. An empty list leaves none.
        badgeDao.reset()

        val badgesEntity = badge.map { BadgeEntity(it) }
        badgeDao.setBadges(badgesEntity)
    }

    override fun observeBadges(): h_2<List<String>> = F {
        // Maps each stored entity back to its badgedValue string.
        emit(badgeDao.getBadges().map { it.badgedValue })
    }
}
