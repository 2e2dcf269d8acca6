/*
 * Helpers for building and reading URL query parameters and request headers: key=value pairs,
 * UTF-8 encoding, header maps and parameter lookups through Android's Uri.
 */
package app.core

import android.net.Uri
import java.util.HashMap

class UrlParamHelpers {
    companion object {
        /**
         * Only the first space becomes ": ", e.g. "Color Red Dark" becomes "Color: Red Dark".
         */
        fun formatPhrase(phrase: String): String {
            return phrase.replaceFirst(" ", ": ").replace(" :", ":")
        }
        fun keyValue(key: String, value: Any): String {
            return "$key=$value"
        }

        /** URL-encodes a query value (UTF-8). */
        fun encode(value: String): String = java.net.URLEncoder.encode(value, Charsets.UTF_8.name())

        /**
         * Returns a new mutable map on each call; with the flag off the map is empty.
         */
        fun chasHeaders(isCHASMigrationEnable: Boolean): HashMap<String, String> {
            val headers = HashMap<String, String>()
            if (isCHASMigrationEnable) {
                headers["x-api-mode"] = "CHAS"
            }
            return headers
        }

        fun getParamName(param: String): String {
            return param.split("=").firstOrNull() ?: ""
        }

        fun getCatQueryParam(url: String?): String? {
            // The contains check is only a substring test, so a url that mentions "cat" elsewhere
            // is still parsed and can return null.
            return if (url?.contains("cat") == true) Uri.parse(url).getQueryParameter("cat") else null
        }

        fun getQueryParam(url: String?, param: String): String? {
            return if (url?.contains(param) == true) Uri.parse(url).getQueryParameter(param) else null
        }
        /**
         * BloomReach uses a plain size key; otherwise the key comes from the fit type, e.g.
         * "Regular" and "32" give "fit-regular=32".
         */
        fun fitParam(fitType: String, value: String, isBloomReach: Boolean): String {
            return if (isBloomReach) UrlParamHelpers.keyValue("size", value) else UrlParamHelpers.keyValue(
                "fit-${fitType.lowercase()}",
                value
            )
        }
    }
}
