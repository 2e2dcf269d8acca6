/*
 * Thin wrapper over a ClientSessionStore that forwards each brand maker, auth token and session id
 * write; only the brand maker can be read back, and it is fetched again on each access.
 */
package barclays.session

class ClientSessionManager(private val clientSessionRepository: ClientSessionStore) {

    val brandMaker get() =
        clientSessionRepository.getBrandMaker()

    fun setBrandMaker(brandMaker: String) {
        clientSessionRepository.setBrandMaker(brandMaker)
    }

    fun setAuthToken(authToken: String) {
        clientSessionRepository.setAuthToken(authToken)
    }

    fun setSessionId(sessionId: String) {
        clientSessionRepository.setSessionId(sessionId)
    }
}
