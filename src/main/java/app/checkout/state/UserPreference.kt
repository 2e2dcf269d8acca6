/*
 * The opt-in flag that SessionStateHolder reads, and sets once, during start.
 */
package app.checkout.state

interface UserPreference {
    fun isOptedIn(): Boolean
    fun optIn()
}
