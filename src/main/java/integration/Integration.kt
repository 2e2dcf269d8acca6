package integration

/**
 * An outside messaging service the app registers at start (see eb.InAppMessaging).
 */
interface Integration {
    fun initialize()
    fun start()
    fun stop()
    fun isEnabled(): Boolean
    fun changeUser2(customerId: String)
}

/**
 * What an in-app message asks before it shows, and stops once it has.
 */
interface Displayable {
    fun isEnabled(): Boolean
    fun stop()
}

/**
 * Opens a link that an integration hands over.
 */
interface UriHandler {
    fun openUrl(url: String)
}

/**
 * The on/off state of an integration's messages; off until started.
 */
class DisplayManager {
    private var enabled = false

    fun start() {
        enabled = true
    }

    fun stop() {
        enabled = false
    }

    fun isEnabled(): Boolean = enabled
}
