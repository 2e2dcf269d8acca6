/*
 * Holds one column element mapped for the UI. Arrangement, alignment and modifier properties are
 * lists of BasicStateBlockUiModel, one per style class, each carrying per-interaction-state
 * values. Overflow, children and transition settings sit beside them. LayoutMappers builds it from
 * the layout-side column model.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class ColumnModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val verticalArrangements: List<BasicStateBlockUiModel<Arrangement.Vertical>>,
    val horizontalAlignments: List<BasicStateBlockUiModel<Alignment.Horizontal>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<Element>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int
) : PropertiedUiModel {
    /**
     * Prints every field in declared order, but under the label ColumnUiModel rather than the
     * class name.
     */
    override fun toString(): String = "ColumnUiModel(" +
            "properties=$properties, " +
            "verticalArrangements=$verticalArrangements, " +
            "horizontalAlignments=$horizontalAlignments, " +
            "overflow=$overflow, " +
            "groupDescendants=$groupDescendants, " +
            "children=$children, " +
            "transitionProperty=$transitionProperty, " +
            "transitionPredicates=$transitionPredicates, " +
            "transitionDuration=$transitionDuration" +
            ")"
}
