/*
 * Holds an optional legacy SKU number, which is null when absent.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

data class AlternateIds(
    val online_legacy_sku_number: String? = null
)
