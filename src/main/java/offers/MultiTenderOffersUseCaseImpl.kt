/*
 * Implements the use case by returning the repository's getOffers flow directly, with no mapping,
 * caching or retry, so collectors see exactly what the repository emits; each getOffersFlow call
 * asks the repository afresh.
 */
package offers

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.profile.wallet.offers.MultiTenderOffersRepository
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import result.ApiError

class MultiTenderOffersUseCaseImpl(
    private val multiTenderOffersRepository: MultiTenderOffersRepository,
) : MultiTenderOffersUseCase {

    override fun getOffersFlow(): Flow<Result<List<MultiTenderOffersModel>, ApiError>> =
        multiTenderOffersRepository.getOffers()
}
