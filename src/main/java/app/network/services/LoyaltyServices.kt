/*
 * Creates authorization-code and store service proxies on each read from a Retrofit client set by
 * initialize, and reading either one before initialize throws.
 */
package app.network.services

import app.authorization.AuthorizationCodeService
import stores.StoreApi
import retrofit2.Retrofit

class LoyaltyServices {
    private lateinit var networkClient: Retrofit

    val rewardsService: AuthorizationCodeService
        get() = networkClient.create(AuthorizationCodeService::class.java)

    val storeService: StoreApi
        get() = networkClient.create(StoreApi::class.java)

    fun initialize(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
