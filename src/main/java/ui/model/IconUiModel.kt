/*
 * Describes an icon with per-state modifier properties and text styling, an accessibility-hidden
 * flag, and transition settings.
 */
package ui.model

data class IconUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
    val accessibilityHidden: Boolean,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : PropertiedUiModel
