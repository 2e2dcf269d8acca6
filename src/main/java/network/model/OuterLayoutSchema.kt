package network.model

import kotlinx.serialization.Serializable

/** The placement's outer layout: its root node, how it is shown, and its breakpoints. */
@Serializable
data class OuterLayoutSchema<Layout, DisplayPreset, Settings>(
    val layout: Layout,
    val displayPreset: DisplayPreset? = null,
    val settings: Settings? = null,
    val breakpoints: Map<String, Int>? = null,
)
