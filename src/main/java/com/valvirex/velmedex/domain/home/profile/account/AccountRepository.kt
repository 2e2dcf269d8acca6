package com.valvirex.velmedex.domain.home.profile.account

import com.valvirex.velmedex.domain.home.profile.account.model.Account

/**
 * The stored account of the signed-in user.
 */
interface AccountRepository {
    suspend fun getAccount(): Account?

    suspend fun saveAccount(account: Account)

    suspend fun deleteAccount(account: Account)
}
