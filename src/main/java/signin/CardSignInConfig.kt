package signin

import app.signin.config.SignInBaseUrlSource
import app.signin.config.SignInClientIdSource
import app.signin.config.SignInProductSource
import app.signin.config.SignInRedirectUriSource
import app.signin.config.SignInScopesSource
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

/**
 * Where and how the card partner's sign-in page is opened (SignInConfigRepository's sources):
 * the partner's authorize page under the API host for the flow's environment, the app's client
 * id, the redirect the sign-in page returns to, and the brand's card product.
 */
class CardSignInConfig(
    apiBaseUrl: String,
    environment: BarclaysEnvironment,
    brand: String?
) : SignInBaseUrlSource, SignInClientIdSource, SignInRedirectUriSource, SignInProductSource, SignInScopesSource {

    override val baseUrl: String = "${apiBaseUrl.trimEnd('/')}/v1/barclays/oauth/authorize?environment=${environment.name}"

    override val clientId: String = CLIENT_ID

    override val redirectUri: String = REDIRECT_URI

    override val product: String = brand?.takeIf { it.isNotBlank() } ?: "GAP"

    override val scopeNames: String = "openid profile accounts"

    override val scopeValues: String = "openid%20profile%20accounts"

    companion object {
        const val CLIENT_ID = "velmedex-android-card"
        const val REDIRECT_URI = "velmedex://barclays/signin"
    }
}
