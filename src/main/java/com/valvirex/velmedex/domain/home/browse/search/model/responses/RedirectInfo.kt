/*
 * The search's redirect as sent; its fields match RedirectModel's under other names.
 */
package com.valvirex.velmedex.domain.home.browse.search.model.responses

data class RedirectInfo(
    val redirectUrl: String? = null,
    val redirectByKeyword: Boolean? = null,
    val redirectByBusinessId: Boolean? = null,
    val businessCatalogItemId: String? = null
)
