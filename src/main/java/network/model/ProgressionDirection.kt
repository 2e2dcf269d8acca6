/*
 * Serializable two-value direction whose serialized form is each constant's name, which equals its
 * string.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
enum class ProgressionDirection(val string: String) {
    Forward("Forward"),
    Backward("Backward")
}
