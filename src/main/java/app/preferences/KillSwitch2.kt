package app.preferences

/**
 * An interface that encapsulates the behaviour of a kill switch usecase.
 */
interface KillSwitch2 {

    /**
     * Check if the kill switch is turned on.
     *
     * @return true if the kill switch is turned on, false otherwise.
     */
    fun isEnabled(): Boolean
}
