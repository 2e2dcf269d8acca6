/*
 * Contract for fetching raw bytes from a URL; may return null.
 */
package transport

interface BytesFetcher {
    fun fetchBytes(url: String): ByteArray?
}
