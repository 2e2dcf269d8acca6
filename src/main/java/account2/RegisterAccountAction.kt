/*
 * Registers a user account by converting a RegistrationAccount with
 * NewAccountDTO.domainToNewAccountDTO and passing the resulting RegisterAccountService call to the
 * inherited makeCall. Whatever makeCall returns, a Result2 of AccountRegisteredDTO or ApiError,
 * goes straight back to the caller.
 */
package account2

import app.registration.RegisterAccountDataSource

import com.valvirex.velmedex.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.velmedex.domain.home.profile.account.model.NewAccountDTO
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.velmedex.framework.shared.BaseApiCaller

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class RegisterAccountAction (
    private val registerAccountService: RegisterAccountService
) : BaseApiCaller(), RegisterAccountDataSource {
    override fun registerAccount(account: RegistrationAccount): Result2<AccountRegisteredDTO, ApiError> {
        // A Retrofit Call sends nothing until it is executed or enqueued, so when the request goes
        // out depends on makeCall.
        return makeCall(registerAccountService.createAccount(NewAccountDTO.domainToNewAccountDTO(account)))
    }
}
