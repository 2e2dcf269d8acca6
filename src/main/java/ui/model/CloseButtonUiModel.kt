/*
 * Exposes a close button's layout data through the PropertiedUiModel, ResponsiveSpec and LeafNode
 * interfaces. Each constructor value is passed on unchanged through an override with a different
 * name. Only properties is stored as an override; the others are getters that return the same
 * constructor references.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * UI model of a close button and its child elements.
 */
internal data class CloseButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    private val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    private val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    private val transitionProperty: ModifierPropertiesUiModel?,
    private val transitionPredicates: List<Condition>?,
    private val transitionDuration: Int,
    private val children: List<Element>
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
     * The private list has non-null entries and is returned as a list of nullable entries, which
     * Kotlin's covariant List allows.
     */
    override val enterEffects: List<BasicStateBlockUiModel<Arrangement.Horizontal>?>
        get() = horizontalArrangements

    override val exitEffects: List<BasicStateBlockUiModel<Alignment.Vertical>?>
        get() = verticalAlignments
}
