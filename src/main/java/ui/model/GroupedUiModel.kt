package ui.model

import k1.b_2

/**
 * Carries the transition property, predicates and duration alongside the per-state blocks, in the
 * same way RowUiModel does.
 */
data class GroupedUiModel(
    override val properties: List<StateBlockUiModel<ModifierPropertiesUiModel>>?,
    override val children: List<Element>,
    val contentAlignments: List<StateBlockUiModel<b_2>>,
    override val viewableItems: List<Int>,
    val transitionUiModel: TransitionUiModel,
    val groupedProperties: List<StateBlockUiModel<ModifierPropertiesUiModel>>?,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : ChildrenProvider
