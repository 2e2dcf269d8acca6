/*
 * Hands out Retrofit service proxies for authorization, orders, token revocation and products, all
 * built from one client that initialize must set first.
 */
package app.network.services

import app.auth.authorize.AuthorizeApi
import orders.OrderApi
import products.ProductApi
import auth.signout.RevokeTokenService
import retrofit2.Retrofit

class ApiServices {
    /**
     * Reading any service getter before initialize throws UninitializedPropertyAccessException,
     * and a later initialize swaps the client for all later reads.
     */
    private lateinit var networkClient: Retrofit

    /**
     * Each read calls networkClient.create again, so repeated reads are not cached here.
     */
    val userService: AuthorizeApi
        get() = networkClient.create(AuthorizeApi::class.java)

    val orderService: OrderApi
        get() = networkClient.create(OrderApi::class.java)

    val cartService: RevokeTokenService
        get() = networkClient.create(RevokeTokenService::class.java)

    val productService: ProductApi
        get() = networkClient.create(ProductApi::class.java)

    fun initialize(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
