package app.analytics

/**
 * A named breadcrumb for the monitoring tracker, with optional details sent as its attributes.
 */
open class BreadcrumbEvent(
    val name: String,
    val details: Map<String, String>? = null,
)
