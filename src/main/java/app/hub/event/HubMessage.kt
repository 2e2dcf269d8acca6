/*
 * Defines a closed set of hub messages, two signals without data and two collect-point records, so
 * a when over HubMessage can be exhaustive.
 */
package app.hub.event

/**
 * Messages carried by [FenneZoEvent.message].
 */
sealed class HubMessage {

    /**
     * Data objects have one instance each, so both signals compare equal to themselves and carry
     * no state.
     */
    data object WidgetReady : HubMessage()
    data object BootFailed : HubMessage()


    data class CollectPointSelected(
        val name: String,
        val type: String?,
        val shortName: String,
        val telephone: String?,
        val openingHours: Any,
        val address: CollectPointAddress,
        val active: Boolean?,
        val distance: Double?,
        val meta: Any?,
        val id: String
    ) : HubMessage()

    /**
     * Has the same fields as CollectPointSelected plus pickupPerson, which is untyped Any like
     * openingHours.
     */
    data class CollectPointConfirmed(
        val name: String,
        val type: String?,
        val pickupPerson: Any,
        val shortName: String,
        val telephone: String?,
        val openingHours: Any,
        val address: CollectPointAddress,
        val active: Boolean?,
        val distance: Double?,
        val meta: Any?,
        val id: String
    ) : HubMessage()

}
