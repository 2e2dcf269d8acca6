package repository

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * Creates the account (POST ux/mobile/v1/user) and gives back the registered account.
 */
interface RegisterAccountRepository {
    fun registerAccount(account: RegistrationAccount): Flow<Result<Account, ApiError>>
}
