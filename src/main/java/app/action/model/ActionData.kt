package app.action.model

import ui.model.ActionType

/** An action of the layout: one of the SDK's own ([Predefined]), one the host names ([Custom]), or none. */
sealed class ActionData {
    data class Predefined(val type: ActionType) : ActionData()
    data class Custom(val value: String?) : ActionData()
    object Empty : ActionData()
}
