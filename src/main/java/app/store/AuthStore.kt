package app.store

import android.util.Base64
import auth.pingauthorize.BytesEncoder

/**
 * Base64url without padding (RFC 7636), the encoding of the PKCE verifier and its S256 challenge.
 */
class AuthStore : BytesEncoder {
    override fun encode(bytesToEncode: ByteArray): String =
        Base64.encodeToString(bytesToEncode, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
