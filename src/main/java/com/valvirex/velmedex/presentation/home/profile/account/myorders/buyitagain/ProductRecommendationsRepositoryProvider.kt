/*
 * Builds an AccountSessionCoordinator on demand by pairing an account repository over the lazily
 * supplied AccountRepository with a session helper over the fragment's session service manager.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import account.data2.AccountRepository
import kotlin.Lazy
import account.data.AccountRepositoryImpl
import app.account.session.AccountSessionCoordinator
import session.AccountSessionHelper

internal class ProductRecommendationsRepositoryProvider(
    private val fragment: BuyItAgainFragment,
    private val repository: Lazy<AccountRepository>,
) : () -> AccountSessionCoordinator {
    /**
     * The Lazy is handed to the fragment's helper only when this is invoked, not when the provider
     * is created, and each call builds a new coordinator.
     */
    override fun invoke(): AccountSessionCoordinator = AccountSessionCoordinator(
        AccountRepositoryImpl(BuyItAgainFragment.getAccountDataSource(repository)),
        AccountSessionHelper(BuyItAgainFragment.getSessionServiceManager(fragment))
    )
}
