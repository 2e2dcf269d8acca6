package urls

import java.net.URL
import java.net.URLDecoder

/**
 * The query parameters of [url] by name, decoded; a name given twice keeps its last value.
 */
fun queryParams(url: URL): Map<String, String> =
    url.query.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val name = it.substringBefore("=")
        val value = it.substringAfter("=", "")
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }
