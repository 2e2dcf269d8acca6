package app.core

import android.util.Base64
import auth.pingauthorize.BytesEncoder as Encoder

class Base64UrlEncoder : Encoder {
    /**
     * Swaps '+' and '/' for the URL-safe '-' and '_'. trim drops the line break that
     * encodeToString adds without NO_WRAP.
     */
    override fun encode(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.NO_PADDING)
            .replace("+", "-")
            .replace("/", "_")
            .replace("=", "")
            .trim()
}
