package card.loyalty.preapply

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Use case for fetching the loyalty card pre-apply data.
 *
 * This class requests the data from a [PreApplyRepository].
 *
 * @param repository The repository used to fetch the pre-apply data.
 * @param dispatcher The coroutine dispatcher the request runs on (defaults to IO).
 */
internal class PreApplyUseCase(
    private val repository: PreApplyRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Fetches the pre-apply data and returns a flow of the result.
     * Exceptions are emitted as an [Error.Unknown] failure.
     *
     * @param sourceType The source type of the request.
     * @param siteCode The site code of the request.
     * @return A [Flow] that emits a [Result2] containing [PreApplyDataResponse] or an [Error].
     */
    fun getPreApplyFlow(sourceType: String, siteCode: String): Flow<Result2<PreApplyDataResponse, Error>> =
        flow<Result2<PreApplyDataResponse, Error>> {
            when (val result = repository.preApply(sourceType, siteCode)) {
                is Success -> emit(Success(result.data))
                is Failure -> emit(result)
            }
        }.catch { e ->
            emit(Failure(Error.Unknown(e.message.toString(), -1, e)))
        }.flowOn(dispatcher)
            .conflate()
}
