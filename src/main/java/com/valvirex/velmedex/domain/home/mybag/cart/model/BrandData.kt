/*
 * Pairs a brand id with its abbrName; both are non-null strings.
 */
package com.valvirex.velmedex.domain.home.mybag.cart.model

data class BrandData(val id: String, val abbrName: String)
