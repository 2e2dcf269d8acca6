package ui.model

import animation.Animation
import layout.Alignment

interface ResponsiveSpec {
    val elements: List<Element>

    /**
     * conditions and properties may be null, unlike the other lists, so null and empty differ.
     */
    val conditions: List<Condition>?
    val fallback: ModifierPropertiesUiModel?
    val priority: Int

    val enterEffects: List<BasicStateBlockUiModel<Animation.Effect>>
    val exitEffects: List<BasicStateBlockUiModel<Alignment.VerticalAlignment>>
    val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?
}
