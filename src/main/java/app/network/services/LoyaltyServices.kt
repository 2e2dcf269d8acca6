package app.network.services

import app.authorization.AuthorizationCodeService
import stores.StoreApi
import zn0.y_2

/**
 * Reading either service before initialize throws, because networkClient is lateinit.
 */
class LoyaltyServices {
    private lateinit var networkClient: y_2

    val rewardsService: AuthorizationCodeService
        get() = networkClient.b(AuthorizationCodeService::class.java)

    val storeService: StoreApi
        get() = networkClient.b(StoreApi::class.java)

    fun initialize(networkClient: y_2) {
        this.networkClient = networkClient
    }
}
