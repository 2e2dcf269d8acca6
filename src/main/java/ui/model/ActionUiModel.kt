package ui.model

/** An action as the UI runs it (UiModelMappers.toActionModel). */
sealed class ActionUiModel {
    data class Predefined(val type: ActionType) : ActionUiModel()
    data class Custom(val value: String) : ActionUiModel()
    object Empty : ActionUiModel()
}

/** The SDK's own actions: close the offer (UiEvent.Close). */
enum class ActionType {
    Close;

    companion object {
        fun fromName(name: String): ActionType = valueOf(name)
    }
}
