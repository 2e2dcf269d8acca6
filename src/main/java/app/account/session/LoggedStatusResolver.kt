/*
 * Combines the stored signed-in status with a local access token: a null or anonymous status, or a
 * missing token, resolves to anonymous, and otherwise the stored status is kept. One-off reads go
 * through fetchSignedInStatus, while observeLoggedStatus applies the same rule to each value the
 * repository emits.
 */
package app.account.session

import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.domain.home.profile.account.SignedInStatusRepository
import token.LocalAccessTokenUseCase

class LoggedStatusResolver(
    private val signedInStatusRepository: SignedInStatusRepository,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
) {
    // A stored status only counts while a local access token is present.
    private fun AccountLoggedStatus?.resolveWith(token: String?): AccountLoggedStatus {
        return when {
            this == null || this is AccountLoggedStatus.AnonymousStatus -> AccountLoggedStatus.AnonymousStatus
            token == null -> AccountLoggedStatus.AnonymousStatus
            else -> this
        }
    }

    suspend fun getLoggedStatus(): AccountLoggedStatus {
        val status = fetchSignedInStatus()
        // Guest maps to RecognizedGuestStatus, and every other resolved status, anonymous
        // included, maps to RecognizedAuthenticatedStatus.
        return if (status == AccountLoggedStatus.GuestStatus) {
            AccountLoggedStatus.RecognizedGuestStatus
        } else {
            AccountLoggedStatus.RecognizedAuthenticatedStatus
        }
    }

    suspend fun fetchSignedInStatus(): AccountLoggedStatus {
        val token = localAccessTokenUseCase.getAccessToken()
        return signedInStatusRepository.getLoggedStatus().resolveWith(token)
    }

    fun observeLoggedStatus(): Flow<AccountLoggedStatus> =
        LoggedStatusFlow(signedInStatusRepository.observeLoggedStatus())

    /**
     * Inner, so it can reach the outer token use case and resolveWith.
     */
    inner class LoggedStatusFlow(
        private val flow: Flow<AccountLoggedStatus?>,
    ) : Flow<AccountLoggedStatus> {
        override suspend fun collect(collector: FlowCollector<AccountLoggedStatus>) {
            flow.collect(LoggedStatusCollector(collector))
        }

        inner class LoggedStatusCollector(
            private val downstream: FlowCollector<AccountLoggedStatus>,
        ) : FlowCollector<AccountLoggedStatus?> {
            override suspend fun emit(value: AccountLoggedStatus?) {
                // The token is read again for each emission, so a token change alone emits nothing
                // until the repository emits again.
                downstream.emit(value.resolveWith(localAccessTokenUseCase.getAccessToken()))
            }
        }
    }

    /**
     * Only AuthenticatedStatus counts, so other kept statuses give false.
     */
    suspend fun isAuthenticated(): Boolean = fetchSignedInStatus() == AccountLoggedStatus.AuthenticatedStatus
}
