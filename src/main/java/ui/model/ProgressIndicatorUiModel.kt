/*
 * Carries a progress indicator's settings: per-state layout, the indicator content state, a
 * required item style with optional styles for the active and the already-seen item, a start
 * position, an accessibility-hidden flag and an optional transition. The class derives nothing and
 * only stores these twelve values. It gives them value semantics through hand-written equals,
 * hashCode and toString, which all walk the fields in declaration order.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

class ProgressIndicatorUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val indicator: ContentState,
    val indicatorItem: IndicatorItemUiModel,
    val activeIndicatorItem: IndicatorItemUiModel?,
    val seenIndicatorItem: IndicatorItemUiModel?,
    val startPosition: Int,
    val accessibilityHidden: Boolean,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : PropertiedUiModel {

    /**
     * Two indicators are equal only if all twelve fields match. For the nullable active and seen
     * item styles, null is equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressIndicatorUiModel) return false
        if (properties != other.properties) return false
        if (horizontalArrangements != other.horizontalArrangements) return false
        if (verticalAlignments != other.verticalAlignments) return false
        if (indicator != other.indicator) return false
        if (indicatorItem != other.indicatorItem) return false
        if (activeIndicatorItem != other.activeIndicatorItem) return false
        if (seenIndicatorItem != other.seenIndicatorItem) return false
        if (startPosition != other.startPosition) return false
        if (accessibilityHidden != other.accessibilityHidden) return false
        if (transitionProperty != other.transitionProperty) return false
        if (transitionPredicates != other.transitionPredicates) return false
        if (transitionDuration != other.transitionDuration) return false
        return true
    }

    /**
     * The flag adds 1 when true and 0 when false, and three more multiplications by 31 follow it.
     * So two models that differ only in accessibilityHidden get hashes that differ by 31^3 =
     * 29791, and Int wraparound does not change that gap.
     */
    override fun hashCode(): Int {
        var result = properties.hashCode()
        result = 31 * result + horizontalArrangements.hashCode()
        result = 31 * result + verticalAlignments.hashCode()
        result = 31 * result + indicator.hashCode()
        result = 31 * result + indicatorItem.hashCode()
        result = 31 * result + (activeIndicatorItem?.hashCode() ?: 0)
        result = 31 * result + (seenIndicatorItem?.hashCode() ?: 0)
        result = 31 * result + startPosition.hashCode()
        result = 31 * result + (if (accessibilityHidden) 1 else 0)
        result = 31 * result + (transitionProperty?.hashCode() ?: 0)
        result = 31 * result + (transitionPredicates?.hashCode() ?: 0)
        result = 31 * result + transitionDuration.hashCode()
        return result
    }

    /**
     * Nested values are rendered by string templates that call their own toString, so the output
     * shows only as much as those types print.
     */
    override fun toString(): String {
        return "ProgressIndicatorUiModel(properties=$properties, horizontalArrangements=$horizontalArrangements, verticalAlignments=$verticalAlignments, indicator=$indicator, indicatorItem=$indicatorItem, activeIndicatorItem=$activeIndicatorItem, seenIndicatorItem=$seenIndicatorItem, startPosition=$startPosition, accessibilityHidden=$accessibilityHidden, transitionProperty=$transitionProperty, transitionPredicates=$transitionPredicates, transitionDuration=$transitionDuration)"
    }
}
