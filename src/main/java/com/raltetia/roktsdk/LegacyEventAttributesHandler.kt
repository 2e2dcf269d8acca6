/*
 * Lets a legacy event handler be used as a function on attribute maps by passing each map to
 * sendAttributes.
 */
package com.raltetia.roktsdk

internal class LegacyEventAttributesHandler(
    private val roktEventHandler: RoktLegacy.RoktLegacyEventHandler
) : (Map<String, String>) -> Unit {
    override fun invoke(event: Map<String, String>) {
        sendAttributes(roktEventHandler, event)
    }
}
