/*
 * Supplies the two header name-value pairs that AkamaiHeadersInterceptor attaches to requests.
 */
package akamai

interface AkamaiHeadersProvider {
    fun getPrimaryHeaders(): Pair<String, String>
    fun getSecondaryHeaders(): Pair<String, String>
}
