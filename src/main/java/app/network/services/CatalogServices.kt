package app.network.services

import postlogin.PostLoginApi
import pricing.PricingApi
import session.LogoutService
import zn0.y_2

/**
 * initialize must come first; each getter calls networkClient.b anew on every read, without
 * caching.
 */
class CatalogServices {
    private lateinit var networkClient: y_2

    val pricingService: PricingApi
        get() = networkClient.b(PricingApi::class.java)

    val inventoryService: LogoutService
        get() = networkClient.b(LogoutService::class.java)

    val catalogService: PostLoginApi
        get() = networkClient.b(PostLoginApi::class.java)

    fun initialize(networkClient: y_2) {
        this.networkClient = networkClient
    }
}
