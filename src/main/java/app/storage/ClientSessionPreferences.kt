/*
 * Stores client session values; only the brand maker is readable.
 */
package app.storage

interface ClientSessionPreferences {
    fun setSessionId(id: String)
    fun setClientAuthToken(clientAuthToken: String)
    fun setBrandMaker(brandMaker: String)
    fun getBrandMaker(): String
}
