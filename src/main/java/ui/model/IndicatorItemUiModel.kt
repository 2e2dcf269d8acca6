package ui.model

import k1.b_2

/**
 * UI model for an indicator item, wrapping a [BasicTextUiModel].
 */
data class IndicatorItemUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val contentAlignments: List<BasicStateBlockUiModel<b_2>>,
    val basicTextUiModel: BasicTextUiModel,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : PropertiedUiModel
