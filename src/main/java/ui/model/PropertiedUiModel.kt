package ui.model

/**
 * Interface for UI models that carry the standard properties block,
 * such as [StaticLinkUiModel] and [IndicatorItemUiModel].
 */
interface PropertiedUiModel : Element {
    /**
     * List of property groups for this model.
     */
    val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?
}
