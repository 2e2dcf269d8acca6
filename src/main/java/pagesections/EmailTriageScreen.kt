package pagesections

import dalvorix.PageConfig

/**
 * The screenName includes a space; keep it exactly as written.
 */
object EmailTriageScreen : PageConfig(
    screenName = "Email Triage"
)
