package com.valvirex.velmedex.presentation.home.profile.account.myorders

import account.AccountRepository
import accounthelper.AccountSessionHelper
import app.account.session.AccountSessionCoordinator
import kotlin.Lazy

class OrderRepositoryProvider(
    private val fragment: PurchaseHistoryFragment,
    private val accountRepository: Lazy<AccountRepository>
) : () -> AccountSessionCoordinator {

    /**
     * accountRepository.value is built on first read and reused after that, but each call still
     * makes a new coordinator around it. It is wrapped in accountdata.AccountRepository, a
     * different class with the same simple name.
     */
    override fun invoke(): AccountSessionCoordinator {
        return AccountSessionCoordinator(
            accountdata.AccountRepository(accountRepository.value),
            AccountSessionHelper(
                fragment.checkoutContext
            )
        )
    }
}
