package pickup

/** What the pickup person form holds: the name and e-mail of who picks the order up. */
data class PickupPersonForm(val firstName: String, val lastName: String, val email: String?)
