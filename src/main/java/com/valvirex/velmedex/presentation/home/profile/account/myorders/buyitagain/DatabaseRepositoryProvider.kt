/*
 * Builds an AccountRepository on demand from the app's Room database and a new AccountMapper,
 * using the fragment's context.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import account.data2.AccountMapper
import account.data2.AccountRepository
import com.valvirex.velmedex.framework.room.VelmedexDatabase

internal class DatabaseRepositoryProvider(
    private val fragment: BuyItAgainFragment,
) : () -> AccountRepository {
    /**
     * requireContext runs on every call, so invoking this while the fragment is detached throws.
     */
    override fun invoke():
        AccountRepository = AccountRepository(
            VelmedexDatabase.getDatabase(fragment.requireContext()),
            AccountMapper()
        )
}
