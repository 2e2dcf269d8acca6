/*
 * Wraps the repository's email lookup: the flow goes through adaptResponse, runs on the dispatcher
 * (IO by default) and drops consecutive equal results.
 */
package email

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import adapter.adaptResponse as adapt

class EmailLookupUseCase(
    private val emailLookupRepository: EmailLookupRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * flowOn moves the repository flow and adapt onto dispatcher, while distinctUntilChanged runs
     * in the collector's context.
     */
    fun checkEmail(email: String): Flow<Result2<Unit, ApiError>> {
        return emailLookupRepository.fetchEmailLookup(email)
            .adapt()
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }
}
