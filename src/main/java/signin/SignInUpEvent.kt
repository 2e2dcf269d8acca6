/*
 * Analytics action events for sign-in taps; each reports the screen it came from under
 * page_name_app.
 */
package signin

import analytics3.ActionEvent

/** Sign-in / sign-up taps. */
sealed class SignInUpEvent : ActionEvent {
    data class SignInTappedEvent(private val screen: String) : SignInUpEvent() {
        override val name: String = "Sign In Tapped"
        override val properties: Map<String, Any> get() = mapOf("page_name_app" to screen)
    }
}
