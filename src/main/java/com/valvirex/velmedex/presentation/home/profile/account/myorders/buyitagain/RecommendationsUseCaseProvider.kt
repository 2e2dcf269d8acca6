/*
 * Builds a FeaturedRepositoryImpl on demand over an AMS content repository configured from the
 * fragment's service provider, device info and brand provider.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import ams2.AmsContentRepository
import ams2.AmsService
import app.shop.featured.FeaturedRepositoryImpl
import app.query.QueryParamParser

internal class RecommendationsUseCaseProvider(
    private val fragment: BuyItAgainFragment,
) : () -> FeaturedRepositoryImpl {
    override fun invoke(): FeaturedRepositoryImpl {
        val serviceProvider = BuyItAgainFragment.getServiceProvider(fragment)
        // Uses the amsRetrofit client, not the plain retrofit one, to create the AmsService API.
        val amsService = serviceProvider.amsRetrofit
            .create(AmsService::class.java)

        // Takes the OS parameter from device info and the current brand's name, both read at call
        // time, plus a new query parser.
        val contentRepository = AmsContentRepository(
            amsService,
            BuyItAgainFragment.getDeviceInfo(fragment)
                .amsAndroidOsParam,
            BuyItAgainFragment.getBrandProvider(fragment).getBrand()
                .brandName,
            QueryParamParser()
        )

        return FeaturedRepositoryImpl(contentRepository)
    }
}
