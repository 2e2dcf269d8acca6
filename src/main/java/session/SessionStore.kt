package session

/**
 * The ids of the shopper's session on this device: the unknown-shopper id and the session id.
 */
interface SessionStore {
    fun getUnknownShopperId(): String?
    fun setUnknownShopperId(unknownShopperId: String)
    fun getSessionId(): String?
    fun setSessionId(id: String)

    /** Every value the store keeps, by key. */
    val properties: Map<String, Any?>
}
