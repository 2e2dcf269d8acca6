/*
 * Stores access and refresh tokens, customer id and expiry as strings; reads are nullable, with no
 * refresh-token getter.
 */
package app.storage

interface AccessTokenPreference {
    fun setAccessToken(token: String)
    fun getIdToken():String?
    fun clear()
    fun setRefreshToken(token: String)
    fun getAccessToken(): String?
    fun setCustomerId(customerId: String)
    fun getCustomerId(): String?
    fun setExpiresIn(expiresIn: String)
    fun getExpiresIn():String?
}
