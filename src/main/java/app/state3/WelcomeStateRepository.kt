/*
 * Contract for recording that the welcome was shown and reading that flag back.
 */
package app.state3

interface WelcomeStateRepository {

    fun markWelcomeShown()

    fun isWelcomeShown() : Boolean
}
