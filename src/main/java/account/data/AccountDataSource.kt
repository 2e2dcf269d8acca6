/*
 * Declares account storage as suspend reads, writes and deletes, plus a Flow of the current
 * account, which may be null.
 */
package account.data

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import kotlinx.coroutines.flow.Flow

interface AccountDataSource {

    suspend fun getAccount(): Account?

    suspend fun saveAccount(account: Account)

    suspend fun deleteAccount(account: Account)

    fun observeAccount(): Flow<Account?>
}
