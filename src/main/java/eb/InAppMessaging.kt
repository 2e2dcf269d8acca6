package eb

import integration.Integration

/**
 * The app's in-app messaging integrations; each is initialized when it is registered.
 */
object InAppMessaging {
    private val integrations = mutableListOf<Integration>()

    fun register(integration: Integration) {
        integrations += integration
        integration.initialize()
    }
}
