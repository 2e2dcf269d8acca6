/*
 * Holds the UI state for a grouped element: per-state modifier properties and content alignments,
 * its children and viewable item indexes, and the transition model, grouped properties, predicates
 * and duration that accompany a transition.
 */
package ui.model

import androidx.compose.ui.Alignment

data class GroupedUiModel(
    override val properties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    override val children: List<Element>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment>>,
    override val viewableItems: List<Int>,
    val transitionUiModel: TransitionUiModel,
    val groupedProperties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : ChildrenProvider
