/*
 * Enumerates three ways of separating prices: line break, space or dash.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model

enum class PriceSeparator {
    LINE_BREAK, SPACE, DASH
}
