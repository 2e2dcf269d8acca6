package pagesections

import dalvorix.PageConfig

/**
 * The name includes a space; keep it exactly as written.
 */
object EmailTriageScreen : PageConfig(
    name = "Email Triage"
)
