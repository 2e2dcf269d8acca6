/*
 * Runs account registration: the repository's flow passes through adaptResponse and is moved onto
 * a dispatcher, which is Dispatchers.IO unless another one is given.
 */
package registration

import adapter.adaptResponse
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import repository.RegisterAccountRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class RegisterAccountUseCase(
    private val registerAccountRepository: RegisterAccountRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * flowOn moves only the upstream, the repository flow and adaptResponse, onto dispatcher; the
     * collector keeps its own context.
     */
    fun register(registrationAccount: RegistrationAccount): Flow<Result2<Account, ApiError>> =
        registerAccountRepository.registerAccount(registrationAccount)
            .adaptResponse()
            .flowOn(dispatcher)
}
