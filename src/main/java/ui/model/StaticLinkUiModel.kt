/*
 * Holds a link's per-state layout properties, horizontal arrangements and vertical alignments, its
 * transition settings, child elements, source and open target. Its ResponsiveSpec members read
 * straight from these fields and hold no state of their own.
 */
package ui.model

import com.raltetia.core.ui.LinkTarget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * UI model for StaticLink elements.
 *
 * Implements ResponsiveSpec to expose its children, transition predicates and transition configs.
 */
data class StaticLinkUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
    val children: List<Element>,
    val src: String,
    val openTarget: LinkTarget,
) : PropertiedUiModel, ResponsiveSpec {
    override val elements: List<Element>
        get() = children
    /**
     * Null when no transition predicates were set.
     */
    override val conditions: List<Condition>?
        get() = transitionPredicates
    override val fallback: ModifierPropertiesUiModel?
        get() = transitionProperty
    /**
     * Returns the transition duration as is, so a duration of 300 gives a priority of 300.
     */
    override val priority: Int
        get() = transitionDuration
    /**
     * The enter and exit effects are the horizontal arrangement and vertical alignment lists.
     */
    override val enterEffects: List<BasicStateBlockUiModel<Arrangement.Horizontal>>
        get() = horizontalArrangements
    override val exitEffects: List<BasicStateBlockUiModel<Alignment.Vertical>>
        get() = verticalAlignments
}
