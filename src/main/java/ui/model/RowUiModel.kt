package ui.model

import i0.a_2
import androidx.compose.ui.Alignment

/**
 * Built by toRowUiModel; transitionDuration is 0 when the row has no ContentGroup transition.
 */
data class RowUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<a_2.e_2>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<Element>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : PropertiedUiModel
