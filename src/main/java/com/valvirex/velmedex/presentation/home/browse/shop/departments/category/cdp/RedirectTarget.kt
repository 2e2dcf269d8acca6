/*
 * A closed set of navigation outcomes: a product id, a category URL, a web URL, or no navigation.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

sealed class RedirectTarget {
    data class PDPRedirect(val productId: String) : RedirectTarget()
    data class CDPRedirect(val url: String) : RedirectTarget()
    data class WebRedirect(val url: String) : RedirectTarget()
    object NoRedirect : RedirectTarget()
}
