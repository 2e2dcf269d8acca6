package app.core

import android.util.Base64
import auth.pingauthorize.BytesEncoder

/**
 * Plain Base64 on one line: NO_WRAP drops the line breaks that encodeToString adds by default.
 */
class Base64AndroidEncoder : BytesEncoder {
    override fun encode(bytesToEncode: ByteArray): String =
        Base64.encodeToString(bytesToEncode, Base64.NO_WRAP)
}
