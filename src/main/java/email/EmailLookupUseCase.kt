package email

import flows.DataFlow
import flows.finalized
import flows.onDispatcher
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlin.Unit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import responses.adapt

class EmailLookupUseCase(
    private val emailLookupRepository: EmailLookupRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Runs the repository lookup on the injected dispatcher, which defaults to Dispatchers.IO;
     * tests can pass their own dispatcher.
     */
    fun checkEmail(email: String): DataFlow<Result2<Unit, ApiError>> {
        return emailLookupRepository.fetchEmailLookup(email)
            .adapt()
            .onDispatcher(dispatcher)
            .finalized()
    }
}
