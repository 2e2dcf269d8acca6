package signinurl

import app.core.IdProvider
import app.security.HashedNonceProvider
import auth.pingauthorize.BytesEncoder
import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrlRequiredData
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the identity server's authorize address for the web sign-in (authorization code with
 * PKCE). One instance is one sign-in attempt: the redirect must carry [expectedState], and the
 * code is exchanged with [codeVerifier]. The encoder must be base64url without padding, as S256
 * challenges are.
 */
class GetSignInUrlUseCase(
    base64Encoder: BytesEncoder,
    uuidProvider: IdProvider,
    private val requiredData: SignInUrlRequiredData,
) {
    private val nonceProvider = HashedNonceProvider(base64Encoder)

    val expectedState: String = uuidProvider.getUniqueId()

    val codeVerifier: String get() = nonceProvider.getNonce()

    fun getSignInUrl(accessScope: String): String =
        (requiredData.authBaseUrl + AUTHORIZE_PATH).toHttpUrl().newBuilder()
            .addQueryParameter("client_id", requiredData.clientId)
            .addQueryParameter("redirect_uri", requiredData.redirectUri)
            .addQueryParameter("response_type", "code")
            .addQueryParameter("scope", accessScope)
            .addQueryParameter("state", expectedState)
            .addQueryParameter("code_challenge", nonceProvider.getHashedNonce())
            .addQueryParameter("code_challenge_method", "S256")
            .build()
            .toString()

    private companion object {
        const val AUTHORIZE_PATH = "authorize"
    }
}
