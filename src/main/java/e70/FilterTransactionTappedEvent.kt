/*
 * Analytics action event for tapping the transaction filter, tagged with the Transaction screen.
 */
package e70

import analytics3.ActionEvent

object FilterTransactionTappedEvent : ActionEvent {
    override val name: String
        get() = "Filter Transaction Tapped"

    override val properties: Map<String, Any>
        get() = mapOf(
            "screen_app" to "Transaction",
        )
}
