/*
 * Describes a progress control: per-state modifier properties, horizontal arrangements and
 * vertical alignments, a layout direction, its children and an optional transition. Besides
 * PropertiedUiModel, it fulfils ResponsiveSpec only through read-only getters that return its own
 * constructor values, so reading those members computes nothing. Equality, hashing and text cover
 * the eight constructor values but not those getters, which add no state of their own.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

class ProgressControlUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
    val direction: DirectionOption,
    val children: List<Element>
) : PropertiedUiModel, ResponsiveSpec {
    /**
     * Each getter below hands back a field unchanged: elements is children, conditions is
     * transitionPredicates, fallback is transitionProperty and priority is transitionDuration, so
     * any change to a field changes what the matching interface member reports.
     */
    override val elements: List<Element>
        get() = children
    override val conditions: List<Condition>?
        get() = transitionPredicates
    override val fallback: ModifierPropertiesUiModel?
        get() = transitionProperty
    override val priority: Int
        get() = transitionDuration
    /**
     * enterEffects and exitEffects return the arrangement and alignment lists themselves, which is
     * why their element types follow those two fields.
     */
    override val enterEffects: List<BasicStateBlockUiModel<Arrangement.Horizontal>>
        get() = horizontalArrangements
    override val exitEffects: List<BasicStateBlockUiModel<Alignment.Vertical>>
        get() = verticalAlignments

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressControlUiModel) return false
        if (properties != other.properties) return false
        if (horizontalArrangements != other.horizontalArrangements) return false
        if (verticalAlignments != other.verticalAlignments) return false
        if (transitionProperty != other.transitionProperty) return false
        if (transitionPredicates != other.transitionPredicates) return false
        if (transitionDuration != other.transitionDuration) return false
        if (direction != other.direction) return false
        if (children != other.children) return false
        return true
    }

    /**
     * Uses the same field order as equals. Absent transition values contribute 0, and
     * transitionDuration.hashCode() is the Int value itself.
     */
    override fun hashCode(): Int {
        var result = properties.hashCode()
        result = 31 * result + horizontalArrangements.hashCode()
        result = 31 * result + verticalAlignments.hashCode()
        result = 31 * result + (transitionProperty?.hashCode() ?: 0)
        result = 31 * result + (transitionPredicates?.hashCode() ?: 0)
        result = 31 * result + transitionDuration.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgressControlUiModel(properties=$properties, horizontalArrangements=$horizontalArrangements, verticalAlignments=$verticalAlignments, transitionProperty=$transitionProperty, transitionPredicates=$transitionPredicates, transitionDuration=$transitionDuration, direction=$direction, children=$children)"
    }
}
