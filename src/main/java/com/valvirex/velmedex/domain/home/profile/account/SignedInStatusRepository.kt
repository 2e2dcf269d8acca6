package com.valvirex.velmedex.domain.home.profile.account

import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in status of the stored account; null when no account or no status is stored.
 */
interface SignedInStatusRepository {
    fun observeLoggedStatus(): Flow<AccountLoggedStatus?>

    suspend fun getLoggedStatus(): AccountLoggedStatus?
}
