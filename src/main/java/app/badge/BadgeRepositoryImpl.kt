/*
 * Adapts a BadgeRepository to the BadgeSource interface so that both reading and writing run on
 * one dispatcher, which defaults to IO. Reads are exposed as a flow, and saves suspend the caller
 * until they finish.
 */
package app.badge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import badge.BadgeRepository
import repository.BadgeSource

class BadgeRepositoryImpl(
    private val badgeRepository: BadgeRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : BadgeSource {

    /**
     * flowOn moves only the upstream observeBadges work onto the dispatcher. distinctUntilChanged
     * then drops consecutive equal lists, so saving ["a"] twice in a row reaches collectors once.
     */
    override suspend fun getBadges(): Flow<List<String>> =
        badgeRepository.observeBadges().flowOn(dispatcher).distinctUntilChanged()

    override suspend fun saveBadges(badges: List<String>) {
        // The caller suspends until the save completes on the dispatcher.
        withContext(dispatcher) {
            badgeRepository.saveBadges(badges)
        }
    }
}
