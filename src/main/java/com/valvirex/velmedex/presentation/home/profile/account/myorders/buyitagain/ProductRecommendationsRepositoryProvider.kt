package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import account.AccountRepository
import kotlin.Lazy
import login.LoginRepository
import app.account.session.AccountSessionCoordinator
import sessionutils.AccountSessionHelper

internal class ProductRecommendationsRepositoryProvider(
    private val fragment: BuyItAgainFragment,
    private val repository: Lazy<AccountRepository>,
) : () -> AccountSessionCoordinator {
    /**
     * Builds a fresh coordinator on each call. It pairs login over the account data source with
     * the fragment's session service manager.
     */
    override fun invoke(): AccountSessionCoordinator = AccountSessionCoordinator(
        LoginRepository(BuyItAgainFragment.getAccountDataSource(repository)),
        AccountSessionHelper(BuyItAgainFragment.getSessionServiceManager(fragment))
    )
}
