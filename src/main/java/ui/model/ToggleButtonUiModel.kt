/*
 * Holds a toggle button's per-state properties, horizontal arrangements, vertical alignments,
 * children, transition data and a custom state key. Its overrides re-expose these fields under the
 * interface names of ResponsiveSpec and LeafNode through getters.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class ToggleButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
    val children: List<Element>,
    val customStateKey: String,
) : PropertiedUiModel, ResponsiveSpec, LeafNode {
    override val elements: List<Element>
        get() = children
    override val conditions: List<Condition>?
        get() = transitionPredicates
    override val fallback: ModifierPropertiesUiModel?
        get() = transitionProperty
    override val priority: Int
        get() = transitionDuration
    /**
     * enterEffects returns the horizontal arrangements and exitEffects returns the vertical
     * alignments, so callers of these interface members receive layout values.
     */
    override val enterEffects: List<BasicStateBlockUiModel<Arrangement.Horizontal>>
        get() = horizontalArrangements
    override val exitEffects: List<BasicStateBlockUiModel<Alignment.Vertical>>
        get() = verticalAlignments
}
