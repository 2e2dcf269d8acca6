/*
 * Stores, reads and deletes the account, and works out a customer identifier: a deeplink value
 * comes first, then the logged-in account's external id, then the session token, with an empty
 * string when none is available.
 */
package app.account.session

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.AccountRepository
import com.valvirex.velmedex.domain.home.profile.account.SessionServiceManagerWrapper

class AccountSessionCoordinator(
    private val accountRepository: AccountRepository,
    private val sessionServiceManagerWrapper: SessionServiceManagerWrapper,
) {
    suspend fun saveAccount(account: Account) = accountRepository.saveAccount(account)
    suspend fun fetchAccount(): Account? = accountRepository.getAccount()
    suspend fun resolveCustomerId(): String {
        val account = fetchAccount()
        // Empty when no account is stored, the user is not logged in, or the external id is null.
        return if (account?.isUserLoggedIn() == true) account.externalCustomerId.orEmpty() else ""
    }

    /**
     * Only null falls back, so an empty deeplink string is returned as is.
     */
    suspend fun resolveCustomerIdFromDeeplink(customerIdFromDeeplink: String?): String =
        customerIdFromDeeplink ?: resolveCustomerId()

    suspend fun resolveCustomerIdOrToken(): String =
        resolveCustomerId().ifEmpty { sessionServiceManagerWrapper.getToken().orEmpty() }

    suspend fun clearAccount(account: Account) = accountRepository.deleteAccount(account)
}
