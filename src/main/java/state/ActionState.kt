package state

/**
 * AddressEventCreate is set when a request starts and AddressEventUpdate when it ends.
 */
sealed class ActionState {
    object Idle : ActionState()
    object Loading : ActionState()
    object AddressEventCreate : ActionState()
    object AddressEventUpdate : ActionState()
}
