/*
 * Wraps the repository's recovery-email flow: results pass through adaptResponse, upstream work
 * runs on the injected dispatcher, and consecutive equal results are dropped.
 */
package recoverpassword

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import adapter.adaptResponse

class RecoverPasswordUseCase(
    private val recoverPasswordRepository: RecoverPasswordRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * flowOn moves only the steps above it; distinctUntilChanged runs in the collector's context.
     */
    fun recoverPassword(email: String): Flow<Result2<Unit, ApiError>> {
        return recoverPasswordRepository.sendRecoveryEmail(email)
            .adaptResponse()
            .flowOn(dispatcher)
            .distinctUntilChanged()
    }
}
