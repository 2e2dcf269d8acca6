package app.auth.apikey

import app.apikeys.ApiKeysDataSource
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment

/**
 * The API-key settings of the identity environment, with the key in use saved in [preference].
 */
class ApiKeyProviderImpl(
    private val environment: AuthenticationEnvironment,
    private val preference: ApiKeyPreferenceImpl,
) : ApiKeysDataSource {
    override val apiHost: String
        get() = if (environment is AuthenticationEnvironment.Production) "api.shop.example" else "api.stage.shop.example"

    override val baseUrl: String
        get() = "https://$apiHost/"

    override val apiVersion: String
        get() = "v1"

    override suspend fun saveApiKey(apiKey: String) = preference.saveApiKey(apiKey)
}
