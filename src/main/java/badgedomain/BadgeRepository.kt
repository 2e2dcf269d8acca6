/*
 * Saves a list of badge strings and observes them as a Flow.
 */
package badgedomain

import kotlinx.coroutines.flow.Flow

interface BadgeRepository {
    fun saveBadges(badges: List<String>)
    fun observeBadges(): Flow<List<String>>
}
