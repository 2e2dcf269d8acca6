package app.badge

import gm0.J
import gm0.h_2
import gm0.p
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.BadgeRepository
import repository.BadgeSource

class BadgeRepositoryImpl(
    private val badgeRepository: BadgeRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.b()
    ) : BadgeSource {

    /**
     * Passes the same dispatcher that saveBadges writes on to the observed stream.
     */
    override suspend fun getBadges(): h_2<List<String>> =
        badgeRepository.observeBadges().J(dispatcher).p()

    /**
     * The write runs on dispatcher, so callers can suspend from any context.
     */
    override suspend fun saveBadges(badges: List<String>) {
        withContext(dispatcher) {
            badgeRepository.saveBadges(badges)
        }
    }
}
