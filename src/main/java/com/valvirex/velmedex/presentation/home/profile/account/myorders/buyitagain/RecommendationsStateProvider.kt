/*
 * Wraps a lazily supplied FeaturedRepositoryImpl in a new FeaturedService each time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import app.shop.featured.FeaturedRepositoryImpl
import kotlin.Lazy
import app.featured.FeaturedService

internal class RecommendationsStateProvider(
    private val repository: Lazy<FeaturedRepositoryImpl>,
) : () -> FeaturedService {
    /**
     * The Lazy is given to the fragment's helper only at call time, not at construction.
     */
    override fun invoke(): FeaturedService =
        FeaturedService(BuyItAgainFragment.getFeaturedRepository(repository))
}
