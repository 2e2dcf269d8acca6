package barclays.jwt

import android.util.Base64
import com.google.gson.Gson
import com.valvirex.velmedex.barclays.domain.session.model.IdToken

/** Reads the claims of the card partner's id token (the JWT's middle part); null when it is not a JWT. */
class JwtDecoder(private val gson: Gson = Gson()) {
    fun decode(token: String): IdToken? {
        val payload = token.split('.').getOrNull(1) ?: return null
        return runCatching {
            val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
            gson.fromJson(json, IdToken::class.java)
        }.getOrNull()
    }
}
