/*
 * Implements AccountDataSource on top of the database's profile DAO and passes every entity
 * through AccountMapper. Reads, writes and clears are suspend calls. observeAccount wraps the
 * DAO's entity flow in AccountFlow, whose collector maps each emitted entity before handing it to
 * the caller's collector.
 */
package account.data2

import account.data.AccountDataSource
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.home.shared.account.model.AccountEntity
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountRepository(
    private val database: VelmedexDatabase,
    private val mapper: AccountMapper
) : AccountDataSource {

    override suspend fun getAccount(): Account? = mapper.toAccount(database.getProfileDao().getAccount())

    override suspend fun saveAccount(account: Account) {
        database.getProfileDao().updateAccount(mapper.toEntity(account))
    }

    override suspend fun deleteAccount(account: Account) {
        // Clears first and then saves the mapped account passed in, so after the call the DAO
        // holds that account rather than nothing.
        clearAccount()
        database.getProfileDao().saveAccount(mapper.toEntity(account))
    }

    override fun observeAccount(): Flow<Account?> =
        AccountFlow(database.getProfileDao().getAccountFlow(), mapper)

    suspend fun clearAccount() {
        database.getProfileDao().clearAccount()
    }

    internal class AccountFlow(
        private val flow: Flow<AccountEntity>,
        private val accountMapper: AccountMapper
    ) : Flow<Account?> {
        override suspend fun collect(collector: FlowCollector<Account?>) {
            // Each collect subscribes to the DAO flow again, wrapping the caller's collector in a
            // mapping collector.
            flow.collect(AccountFlowCollector(collector, accountMapper))
        }
    }

    internal class AccountFlowCollector(
        private val collector: FlowCollector<Account?>,
        private val accountMapper: AccountMapper
    ) : FlowCollector<AccountEntity> {
        override suspend fun emit(value: AccountEntity) {
            // The upstream flow carries non-null entities, so toAccount always returns an Account
            // here.
            collector.emit(accountMapper.toAccount(value))
        }
    }
}
