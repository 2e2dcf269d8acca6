package url

import android.net.Uri

/** The query parameters of a URL or path ("/browse/product.do?pid=123" gives pid=123). */
class UrlQueryParser(private val url: String) {
    fun parse(): Map<String, String> {
        val uri = Uri.parse(url)
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
