package com.valvirex.velmedex.framework.home.browse.search.factory.params

/**
 * Search-vendor session values sent with a search; BloomreachParams skips the empty ones.
 */
data class SoldeLioParams(
    val clientId: String,
    val sessionId: String,
    val uid: String,
    val searchVendor: String = "soldelio"
)
