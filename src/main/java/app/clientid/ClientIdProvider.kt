package app.clientid

// Interface for providing a client ID
interface ClientIdProvider {
    fun getClientId(): String
}
