/*
 * Storage contract for client session values, where only the brand maker has a getter.
 */
package barclays.session

interface ClientSessionStore {

    fun setSessionId(sessionId: String)
    fun setAuthToken(authToken: String)
    fun setBrandMaker(brandMaker: String)
    fun getBrandMaker(): String
}
