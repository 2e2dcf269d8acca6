package ui.model

/**
 * Interface for providing styling capabilities (properties) to UI models.
 */
interface StyledUiModel : Element {
    /**
     * Nullable, so callers must handle absent styling as well as an empty list.
     */
    val properties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?
}
