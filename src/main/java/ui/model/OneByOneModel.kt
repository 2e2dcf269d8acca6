/*
 * Declares the text styling, modifier properties and transition settings that a one-by-one model
 * exposes. Properties and predicates may be null.
 */
package ui.model

interface OneByOneModel {
    val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>
    val transitionProperty: ModifierPropertiesUiModel?
    val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?
    val transitionDuration: Int
    val transitionPredicates:List<Condition>?
}
