/*
 * Strips the query string from a request URL and extracts the path of a URI string.
 */
package app.core

import android.net.Uri
import okhttp3.Request

fun Request.getUrlWithoutQuery(): String {
    val entireUrl = url.toString()
    val query = url.encodedQuery
    val queryWithSeparator = "?${query ?: ""}"
    return entireUrl.removeSuffix(queryWithSeparator).removeSuffix(url.encodedQuery ?: "")
}

fun String.getUriPath(): String {
    // A null path, e.g. from "mailto:x", becomes the text "null".
    return "${Uri.parse(this).path}"
}
