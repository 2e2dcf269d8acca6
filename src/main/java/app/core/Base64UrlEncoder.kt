package app.core

import android.util.Base64
import auth.pingauthorize.BytesEncoder as Encoder

class Base64UrlEncoder : Encoder {
    /**
     * Swaps '+' and '/' for the URL-safe '-' and '_'. NO_WRAP keeps encodeToString
     * from adding line breaks.
     */
    override fun encode(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP)
            .replace("+", "-")
            .replace("/", "_")
            .replace("=", "")
            .trim()
}
