/*
 * Lists three layout display presets, each carrying a string form.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutDisplayPreset")
enum class LayoutDisplayPreset(val string: String) {
    /**
     * Each serial name equals the constant's string property, so the encoded name and that
     * property match.
     */
    @SerialName("FULLSCREEN")
    FullScreen("FULLSCREEN"),

    @SerialName("EMBEDDED")
    Embedded("EMBEDDED"),

    @SerialName("BOTTOMSHEET")
    BottomSheet("BOTTOMSHEET")
}
