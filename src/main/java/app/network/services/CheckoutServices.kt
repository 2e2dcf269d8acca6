/*
 * Creates the session-revocation service from a Retrofit client that initialize must set before
 * checkoutService is read.
 */
package app.network.services

import session.RevokeSessionsService
import retrofit2.Retrofit

class CheckoutServices {
    private lateinit var networkClient: Retrofit

    val checkoutService: RevokeSessionsService
        get() = networkClient.create(RevokeSessionsService::class.java)

    fun initialize(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
