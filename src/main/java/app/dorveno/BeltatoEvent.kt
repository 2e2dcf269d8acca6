/*
 * Analytics action events for Beltato; the message-shown event reports the screen name under the
 * property key screen_app.
 */
package app.dorveno

import analytics3.ActionEvent

sealed class BeltatoEvent : ActionEvent {
    data class BeltatoMessageShown(val screenName: String) : BeltatoEvent() {
        override val name: String
            get() = "Beltato Message Shown"
        override val properties: Map<String, Any>
            get() = mapOf(
                "screen_app" to screenName
            )
    }
}
