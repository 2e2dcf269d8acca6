/*
 * PageConfig whose properties also carry the caller's source under upsSource; data class equality
 * compares only source.
 */
package app.screen2

import dalvorix.PageConfig

data class UPSAccessPointFSPage(private val source: String) : PageConfig(
    name = "UPS Access Point",
    properties = mapOf(
        "screenType" to "UPS Access Point Sheet",
        "upsSource" to source,
    ),
)
