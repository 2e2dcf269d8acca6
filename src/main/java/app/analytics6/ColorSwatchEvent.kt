/*
 * Action events for color swatch interactions. Each subclass has a constant name and rebuilds its
 * properties on every read by merging the base session map with its own fields.
 */
package app.analytics6

import analytics3.ActionEvent
import com.fullstory.FS

sealed class ColorSwatchEvent : ActionEvent {

    /**
     * Filled once per instance at construction, so the id is the FullStory session current when
     * the event was created, not when properties is read.
     */
    private val sessionProperties: Map<String, String> =
        mapOf("fs_session_id_app" to FS.getCurrentSession())

    fun getSessionProperties(): Map<String, String> = sessionProperties

    data class ColorSwatchSwiped(
        val screen: String,
        val productIdApp: String
    ) : ColorSwatchEvent() {
        override val name = "Product Image Swiped - PLP"
        override val properties: Map<String, Any> get() {
            return getSessionProperties() + mapOf(
                "screen_app" to screen,
                "product_id_app" to productIdApp,
                "feature_app" to "main"
            )
        }
    }

    data class ColorSwatchTapped(
        val screen: String,
        val productIdApp: String
    ) : ColorSwatchEvent() {
        override val name = "Color Swatches Tapped"
        override val properties: Map<String, Any> get() {
            return getSessionProperties() + mapOf(
                "screen_app" to screen,
                "product_id_app" to productIdApp
            )
        }
    }
}
