package app.store

import android.util.Base64
import app.auth2.IdTokenParser
import com.google.gson.Gson
import com.valvirex.velmedex.barclays.domain.session.model.IdToken

/**
 * Reads the claims of an ID token (the JWT's middle part, Base64url JSON); null when it is not a JWT.
 * The signature is the issuer's concern and is not checked here.
 */
class JwtDecoder : IdTokenParser {
    override fun parse(token: String): IdToken? = runCatching {
        val payload = token.split(".")[1]
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
        Gson().fromJson(json, IdToken::class.java)
    }.getOrNull()
}
