/*
 * Contract for storing badge strings and observing them as a flow.
 */
package badge

import kotlinx.coroutines.flow.Flow

interface BadgeDataSource {
    fun saveBadges(badge: List<String>)
    fun observeBadges(): Flow<List<String>>
}
