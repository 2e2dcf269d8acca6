/*
 * Implements the domain badge repository by passing saves and observations straight to the data
 * source.
 */
package badge

import kotlinx.coroutines.flow.Flow

class BadgeRepository(private val badgeDataSource: BadgeDataSource) : badgedomain.BadgeRepository {
    override fun saveBadges(badges: List<String>) {
        badgeDataSource.saveBadges(badges)
    }

    override fun observeBadges(): Flow<List<String>> {
        return badgeDataSource.observeBadges()
    }
}
