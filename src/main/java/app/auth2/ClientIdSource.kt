package app.auth2

/**
 * Supplies a client identifier.
 */
fun interface ClientIdSource {
    /**
     * Returns the client id.
     */
    fun getClientId(): String
}
