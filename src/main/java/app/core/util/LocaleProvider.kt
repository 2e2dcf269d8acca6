package app.core.util

import java.util.Locale

object LocaleProvider {

    fun getLocale(): Locale = Locale.getDefault()

    /**
     * The request headers of a call: the extra headers (none when null) and then the given ones,
     * which win on a shared name.
     */
    fun mergeHeaders(extraHeaders: Map<String, String>?, headers: Map<String, String>): Map<String, String> =
        (extraHeaders ?: emptyMap()) + headers

    /**
     * A filter's query parameter name: the facet's own queryName when it has one, else the given
     * name (e.g. "reviewScore").
     */
    fun formatParam(queryName: String?, defaultName: String): String =
        queryName?.takeIf { it.isNotEmpty() } ?: defaultName
}
