/*
 * Implements AccountRepository by passing each call unchanged to the injected AccountDataSource,
 * with no caching, mapping or dispatcher switch of its own.
 */
package account.data

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.AccountRepository

class AccountRepositoryImpl(
    private val localDataSource: AccountDataSource
) : AccountRepository {

    override suspend fun getAccount(): Account? = localDataSource.getAccount()

    override suspend fun saveAccount(account: Account) = localDataSource.saveAccount(account)

    override suspend fun deleteAccount(account: Account) {
        localDataSource.deleteAccount(account)
    }
}
