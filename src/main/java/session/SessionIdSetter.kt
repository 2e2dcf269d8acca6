package session

/**
 * Takes the session id whenever the session manager sets a new one.
 */
fun interface SessionIdSetter {
    fun setSessionId(sessionId: String)
}
