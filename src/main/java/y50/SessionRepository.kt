package y50

/**
 * The identity client's session state; clearSession drops it (the reason may be null).
 */
interface SessionRepository {
    fun clearSession(reason: String?)
}
