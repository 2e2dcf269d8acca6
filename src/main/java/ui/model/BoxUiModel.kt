/*
 * Immutable data holder for a box element: per-state modifier properties and alignments, overflow
 * modes, children and optional transition settings that default to none.
 */
package ui.model

import androidx.compose.ui.Alignment

data class BoxUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val alignments: List<BasicStateBlockUiModel<Alignment>>?,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<Element>,
    val transitionProperty: ModifierPropertiesUiModel? = null,
    val transitionPredicates: List<Condition>? = null,
    val transitionDuration: Int=0
) : PropertiedUiModel
