package app.network.services

import postlogin.PostLoginApi
import app.session.data.SessionService
import session.LogoutService
import retrofit2.Retrofit

/**
 * initialize must come first; each getter calls networkClient.create anew on every read, without
 * caching.
 */
class CatalogServices {
    private lateinit var networkClient: Retrofit

    val pricingService: SessionService
        get() = networkClient.create(SessionService::class.java)

    val inventoryService: LogoutService
        get() = networkClient.create(LogoutService::class.java)

    val catalogService: PostLoginApi
        get() = networkClient.create(PostLoginApi::class.java)

    fun initialize(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
