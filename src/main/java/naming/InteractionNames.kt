/*
 * Exposes an AddressKeyRegistry's interactionName as its name.
 */
package naming

import tracking.AddressKeyRegistry

fun AddressKeyRegistry.toName(): String = interactionName
