/*
 * Storage contract for the session tokens, the customer id and the expiry, of which only the three
 * tokens can be read back.
 */
package barclays.session

interface AccessTokensRepository {
    fun setAccessToken(token: String)
    fun setIdToken(token: String)
    fun getAccessToken(): String?
    fun getIdToken(): String?
    fun getRefreshToken(): String?
    fun setRefreshToken(token: String)
    fun setCustomerId(customerId: String)
    fun setExpiresIn(expiresIn: String)
}
