/*
 * Carries the mapped children, the modifier properties for each state, the content alignments and
 * the transition settings for one element. The properties, children and viewableItems fields
 * fulfil ChildrenProvider. The mapper fills properties and oneByOneProperties as separate lists.
 */
package ui.model

import androidx.compose.ui.Alignment

data class OneByOneUiModel(
    override val properties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    override val children: List<Element>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment?>>,
    val transitionUiModel: TransitionUiModel,
    val oneByOneProperties:List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    val transitionProperty:ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration:Int
): ChildrenProvider
