package app.network.services

import postlogin.PostLoginApi
import pricing.PricingApi
import session.LogoutService
import retrofit2.Retrofit

/**
 * initialize must come first; each getter calls networkClient.b anew on every read, without
 * caching.
 */
class CatalogServices {
    private lateinit var networkClient: Retrofit

    val pricingService: PricingApi
        get() = networkClient.b(PricingApi::class.java)

    val inventoryService: LogoutService
        get() = networkClient.b(LogoutService::class.java)

    val catalogService: PostLoginApi
        get() = networkClient.b(PostLoginApi::class.java)

    fun initialize(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
