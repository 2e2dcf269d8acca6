/*
 * Declares suspend operations to save, update, read and clear an AccountEntity, plus a flow of
 * non-null entities.
 */
package account.data2

import com.valvirex.velmedex.framework.home.shared.account.model.AccountEntity
import kotlinx.coroutines.flow.Flow

interface AccountStore {
    suspend fun saveAccount(account: AccountEntity)

    suspend fun updateAccount(account: AccountEntity)

    suspend fun getAccount(): AccountEntity?

    suspend fun clearAccount()

    fun getAccountFlow(): Flow<AccountEntity>
}
