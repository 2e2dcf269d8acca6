package message

import result.ApiError

/** A status line the bag shows after an action. */
sealed class StatusMessage {
    /** Redeeming points in the bag: applied (with its text) or failed (with its text and the error). */
    sealed class Redeem : StatusMessage() {
        data class Applied(val message: String) : Redeem()

        data class Failed(val message: String, val error: ApiError) : Redeem()
    }
}
