package app.network.di

import app.interceptors.ApiPathConfig
import app.network.services.ApiServices
import app.network.services.CatalogServices
import app.network.services.CheckoutServices
import app.network.services.LoyaltyServices
import app.network.services.ServiceHub
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The identity client's service groups on the API host [apiBaseUrl]: the identity services
 * (authorize, authentication flows, token) under the credentials base commerce/credentials/
 * (ApiPathConfig.getCredentialPathPrefix), the others under the host's root.
 */
class RetrofitServiceHub(apiBaseUrl: String) : ServiceHub {

    private fun retrofit(baseUrl: String) =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()

    private val root = retrofit(apiBaseUrl)

    override val apiServices = ApiServices().apply { initialize(retrofit(apiBaseUrl + ApiPathConfig().getCredentialPathPrefix())) }
    override val catalogServices = CatalogServices().apply { initialize(root) }
    override val checkoutServices = CheckoutServices().apply { initialize(root) }
    override val loyaltyServices = LoyaltyServices().apply { initialize(root) }
}
