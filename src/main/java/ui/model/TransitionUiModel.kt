package ui.model

/**
 * UI-only duration model created from domain [app.layout.model.TransitionState].
 */
data class TransitionUiModel(
    val enterDuration: Int,
    val exitDuration: Int,
    val enterDelay: Int,
    val exitDelay: Int,
    val enterAnimationType: TransitionKind,
    val exitAnimationType: TransitionKind
)
