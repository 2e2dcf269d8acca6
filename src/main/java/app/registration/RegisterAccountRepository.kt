/*
 * Adapts the synchronous data source to the flow-based repository interface, calling it and
 * emitting exactly one result per collection. A success is mapped to the domain Account, and a
 * failure passes on unchanged.
 */
package app.registration

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class RegisterAccountRepository(private val registerAccountDataSource: RegisterAccountDataSource) : repository.RegisterAccountRepository {
  override fun registerAccount(account: RegistrationAccount): Flow<Result<Account, ApiError>> =
    flow {
      val result: Result<Account, ApiError> = when (val registered = registerAccountDataSource.registerAccount(account)) {
        is Success -> Success(registered.value.accountRegisteredToDomain())
        is Failure -> registered
      }

      emit(result)
    }
}
