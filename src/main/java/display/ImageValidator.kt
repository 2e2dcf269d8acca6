package display

import android.webkit.URLUtil

/**
 * Tells whether an image lookup gave a usable address (an http or https URL).
 */
object ImageValidator {
    fun isValid(url: String?): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
}
