/*
 * Implements ClientSessionStore by forwarding each call to ClientSessionPreferences; setAuthToken
 * maps to setClientAuthToken, and getBrandMaker returns whatever the preferences hold.
 */
package app.storage

import barclays.session.ClientSessionStore

class ClientSessionRepository(private val clientSessionPreferences: ClientSessionPreferences): ClientSessionStore {

    override fun setSessionId(sessionId: String) {
        clientSessionPreferences.setSessionId(sessionId)
    }

    override fun setAuthToken(authToken: String) {
        clientSessionPreferences.setClientAuthToken(authToken)
    }

    override fun setBrandMaker(brandMaker: String){
        clientSessionPreferences.setBrandMaker(brandMaker)
    }
    override fun getBrandMaker(): String {
        return clientSessionPreferences.getBrandMaker()
    }
}
