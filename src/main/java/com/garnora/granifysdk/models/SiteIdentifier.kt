package com.garnora.granifysdk.models

/**
 * The id of a site (or child site) the SDK reports for.
 */
data class SiteIdentifier(val id: String)
