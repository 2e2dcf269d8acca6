package repository

import kotlinx.coroutines.flow.Flow

/**
 * The visitor's stored Tealium badges.
 */
interface BadgeSource {
    suspend fun getBadges(): Flow<List<String>>
    suspend fun saveBadges(badges: List<String>)
}
