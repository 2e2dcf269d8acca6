/*
 * Reports the stored account's logged status from AccountDataSource, both as a single suspend read
 * and as a stream. The single read runs on the injected dispatcher, IO by default. The stream maps
 * each emitted account to its userLoggedStatus through a hand-written Flow and collector pair, and
 * does no dispatcher switching.
 */
package account.data

import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import com.valvirex.velmedex.domain.home.profile.account.SignedInStatusRepository

class LoggedStatusRepository(
    private val localDataSource: AccountDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SignedInStatusRepository {
    override fun observeLoggedStatus(): Flow<AccountLoggedStatus?> {
        return LoggedStatusFlow(
            localDataSource.observeAccount(),
        )
    }

    /**
     * Returns null both when no account is stored and when the stored account's status is null.
     */
    override suspend fun getLoggedStatus(): AccountLoggedStatus? {
        return withContext(dispatcher) {
            localDataSource.getAccount()?.userLoggedStatus
        }
    }

    /**
     * Behaves like map { it?.userLoggedStatus }: each collect subscribes to the upstream flow
     * again, and a null account is forwarded as a null status.
     */
    private class LoggedStatusFlow(
        private val flow: Flow<Account?>,
    ) : Flow<AccountLoggedStatus?> {
        override suspend fun collect(collector: FlowCollector<AccountLoggedStatus?>) {
            flow.collect(
                LoggedStatusCollector(collector),
            )
        }

        private class LoggedStatusCollector(
            private val collector: FlowCollector<AccountLoggedStatus?>,
        ) : FlowCollector<Account?> {
            override suspend fun emit(value: Account?) {
                val status = value?.userLoggedStatus
                collector.emit(status)
            }
        }
    }
}
