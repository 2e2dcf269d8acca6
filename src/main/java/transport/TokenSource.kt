/*
 * Contract for obtaining a token as a plain string.
 */
package transport

interface TokenSource {
    fun getToken(): String
}
