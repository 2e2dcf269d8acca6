/*
 * Declares a non-suspending registration call that returns the registered account data or an
 * ApiError directly, with no flow.
 */
package app.registration

import com.valvirex.velmedex.domain.home.profile.account.model.AccountRegisteredDTO
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface RegisterAccountDataSource {
  fun registerAccount(account: RegistrationAccount): Result<AccountRegisteredDTO, ApiError>
}
