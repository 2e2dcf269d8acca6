package experience

import kotlinx.serialization.Serializable

/** The tag's layout config that init fetches: the custom fonts to download and the icon set. */
@Serializable
data class ExperienceList(
    val fonts: List<Font> = emptyList(),
    val roktIconsUrl: String? = null,
) {
    @Serializable
    data class Font(val name: String, val url: String)
}
