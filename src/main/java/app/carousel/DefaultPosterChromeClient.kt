/*
 * Supplies the WebView's default video poster as a small blank bitmap.
 */
package app.carousel

import android.graphics.Bitmap
import android.webkit.WebChromeClient

internal class DefaultPosterChromeClient : WebChromeClient() {
    @Suppress("MagicNumber")
    override fun getDefaultVideoPoster(): Bitmap {
        // The poster is a new 10×10 ARGB_8888 bitmap. A new bitmap starts fully transparent.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }
}
