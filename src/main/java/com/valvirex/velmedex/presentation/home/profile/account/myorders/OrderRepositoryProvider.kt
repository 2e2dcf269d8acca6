/*
 * Creates an AccountSessionCoordinator from the lazily built AccountRepository, wrapped in
 * account.data.AccountRepositoryImpl, and from an AccountSessionHelper made on the fragment's
 * checkoutContext. Reading accountRepository.value builds the repository the first time, and each
 * invoke makes a new coordinator.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import account.data2.AccountRepository
import session.AccountSessionHelper
import app.account.session.AccountSessionCoordinator
import kotlin.Lazy

class OrderRepositoryProvider(
    private val fragment: PurchaseHistoryFragment,
    private val accountRepository: Lazy<AccountRepository>
) : () -> AccountSessionCoordinator {

    override fun invoke(): AccountSessionCoordinator {
        return AccountSessionCoordinator(
            account.data.AccountRepositoryImpl(accountRepository.value),
            AccountSessionHelper(
                fragment.checkoutContext
            )
        )
    }
}
