/*
 * Fixed action event: a constant name plus one screen property.
 */
package analytics2

import analytics3.ActionEvent

object SignOutTappedEvent : ActionEvent {
    override val name = "Sign Out Tapped"
    override val properties = mapOf("screen_app" to "Card Details")
}
