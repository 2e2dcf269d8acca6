/*
 * Declares layout loading as flows of DeviceQuery, plus default helpers on the string attribute
 * map: adding a color mode, reading the page-init timestamp and building consent settings.
 */
package app.data

import consent.ConsentSettings
import app.layout.model.DeviceQuery
import kotlinx.coroutines.flow.Flow

internal interface LayoutRepository {
    fun loadLayout(
        viewName: String,
        attributes: Map<String, String>?,
        colorMode: String
    ): Flow<DeviceQuery>

    fun getLayouts(): Flow<DeviceQuery>

    /**
     * A caller-supplied "colormode" entry is kept, and the entry is added only when absent; for
     * example, an empty map with "dark" gives {colormode=dark}. A new map is returned either way.
     */
    fun Map<String, String>.withColorMode(colorMode: String): Map<String, String> =
        if (!containsKey("colormode")) {
            plus(Pair("colormode", colorMode))
        } else {
            this
        }

    // Drops the consent and page init attributes
    private fun Map<String, String>?.withoutConsentKeys(): Map<String, String> =
        this?.filterKeys {
            !listOf("noFunctional", "noTargeting", "doNotShareOrSell", "gpcEnabled", "pageinit").contains(it)
        } ?: emptyMap()

    fun Map<String, String>.pageInit(): Long? {
        // Gives null when the key is missing or its value is not a valid Long, for example "abc".
        return get("pageinit")?.toLongOrNull()
    }

    fun Map<String, String>.consentSettings(): ConsentSettings? =
        if (listOf("noFunctional", "noTargeting", "doNotShareOrSell", "gpcEnabled").intersect(keys).isNotEmpty()) {
            ConsentSettings(
                get("noFunctional")?.toBooleanStrictOrNull(),
                get("noTargeting")?.toBooleanStrictOrNull(),
                get("doNotShareOrSell")?.toBooleanStrictOrNull(),
                get("gpcEnabled")?.toBooleanStrictOrNull(),
            )
        } else {
            null
        }
}
