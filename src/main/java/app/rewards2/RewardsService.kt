/*
 * Passes requests through to the repository. Each method creates an empty header map, takes the
 * repository's flow and turns thrown errors into failure values. It then runs that upstream work
 * on the injected dispatcher, which is IO by default, and conflates the results.
 */
package app.rewards2

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * Service layer for fetching rewards related data.
 *
 * Based on [ConversionRepository] interface.
 * Exceptions from the repository are emitted as [Failure] with [ApiError.GenericError].
 */
class RewardsService (
    private val repository: ConversionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun fetchWallet(code: String): Flow<Result<WalletResponse, ApiError>> {
        // A fresh map is made for each call, so anything the repository puts into it does not
        // carry over to later requests.
        val headers = hashMapOf<String, String>()

        // catch only sees errors from the repository flow, not from the collector. A null message
        // becomes the text "null" through toString. flowOn moves this upstream work to the
        // dispatcher, and conflate lets a slow collector skip straight to the latest result.
        return repository
            .fetchWallet(code, headers)
            .catch { throwable ->
                emit(
                    Failure(
                        ApiError.GenericError(
                            message = throwable.message.toString(),
                            cause = throwable
                        )
                    )
                )
            }
            .flowOn(dispatcher)
            .conflate()
    }

    /**
     * type defaults to PointsToDiscountRatio. The pipeline is the same as in fetchWallet.
     */
    fun fetchConversions(
        currentPoints: Int,
        subtotal: Double?,
        type: ConversionType = ConversionType.PointsToDiscountRatio,
    ): Flow<Result<ConversionListItems, ApiError>> {
        val headers = hashMapOf<String, String>()

        return repository
            .fetchConversions(currentPoints, subtotal, type, headers)
            .catch { throwable ->
                emit(
                    Failure(
                        ApiError.GenericError(
                            message = throwable.message.toString(),
                            cause = throwable
                        )
                    )
                )
            }
            .flowOn(dispatcher)
            .conflate()
    }
}
