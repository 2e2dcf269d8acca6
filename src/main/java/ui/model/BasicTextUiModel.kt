/*
 * Describes styled text as per-state modifier properties and text styling, plus settings for
 * animated transitions.
 */
package ui.model

/**
 * Only styling is required; properties and transition property and predicates may be null.
 */
data class BasicTextUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    override val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    override val transitionProperty: ModifierPropertiesUiModel?,
    override val transitionPredicates: List<Condition>?,
    override val transitionDuration: Int,
) : PropertiedUiModel, OneByOneModel
