/*
 * Holds what a row needs to draw: per-state modifier properties, arrangement and alignment blocks,
 * overflow values, the children, and transition properties, predicates and duration. toRowUiModel
 * fills these, pairing list entries by index.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

data class RowUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<Element>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : PropertiedUiModel
