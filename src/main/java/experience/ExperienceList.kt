package experience

import kotlinx.serialization.Serializable

/** The tag's layout config that init fetches: the custom fonts to download, the icon set and the
 * SDK's feature flags. */
@Serializable
data class ExperienceList(
    val fonts: List<Font> = emptyList(),
    val roktIconsUrl: String? = null,
    val featureFlags: Map<String, Boolean> = emptyMap(),
) {
    @Serializable
    data class Font(val name: String, val url: String)
}
