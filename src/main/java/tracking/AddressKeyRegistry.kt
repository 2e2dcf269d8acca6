package tracking

/** The timed interactions the callers start; [interactionName] is the name they are reported under. */
sealed class AddressKeyRegistry(val interactionName: String) {
    object ADDRESS : AddressKeyRegistry("Address")

    object AddressTypeKeys : AddressKeyRegistry("AddressType")

    sealed class Pickup(interactionName: String) : AddressKeyRegistry(interactionName) {
        object PERSON : Pickup("PickupPerson")
    }
}
