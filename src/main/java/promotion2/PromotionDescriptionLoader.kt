package promotion2

import com.valvirex.velmedex.domain.home.buy.rewards.model.PromotionDescriptionResponse
import adapter.adaptResponse as adapt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Loads promotion description data using [PromotionDescriptionRepository].
 *
 * The loader adapts the repository flow, executes it on the configured [CoroutineDispatcher], and
 * conflates updates.
 */
class PromotionDescriptionLoader(
    private val repository: PromotionDescriptionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Emits the outcome of promotion description loading as a [Flow].
     *
     * @param promoId Promotion description identifier.
     */
    fun loadDescription(
        promoId: String,
    ): Flow<Result2<PromotionDescriptionResponse, ApiError>> {
        // flowOn moves the repository call and adapt onto the dispatcher. conflate sits after it,
        // so a slow collector receives only the newest result instead of every queued one.
        return repository.fetchDescription(promoId)
            .adapt()
            .flowOn(dispatcher)
            .conflate()
    }
}
