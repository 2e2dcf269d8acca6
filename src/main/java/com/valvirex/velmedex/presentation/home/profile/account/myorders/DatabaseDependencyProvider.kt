/*
 * Builds an AccountRepository over the app's Room database and a new AccountMapper; requireContext
 * throws if the fragment is not attached when this is invoked.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import account.data2.AccountMapper
import account.data2.AccountRepository
import com.valvirex.velmedex.framework.room.VelmedexDatabase

class DatabaseDependencyProvider(private val fragment: PurchaseHistoryFragment) : () -> AccountRepository {
    override fun invoke(): AccountRepository {
        return AccountRepository(
            VelmedexDatabase.getDatabase(fragment.requireContext()),
            AccountMapper()
        )
    }
}
