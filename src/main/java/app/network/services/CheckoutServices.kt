package app.network.services

import session.RevokeSessionsService
import zn0.y_2

/**
 * Reading checkoutService before initialize throws, because networkClient is lateinit.
 */
class CheckoutServices {
    private lateinit var networkClient: y_2

    val checkoutService: RevokeSessionsService
        get() = networkClient.b(RevokeSessionsService::class.java)

    fun initialize(networkClient: y_2) {
        this.networkClient = networkClient
    }
}
