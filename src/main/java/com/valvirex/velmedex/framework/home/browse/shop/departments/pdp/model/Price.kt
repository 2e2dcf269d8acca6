/*
 * Carries a currency with min and max effective and regular prices, plus lists of effective price
 * types and price types.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Price(val currency: String,
                 val maxEffectivePrice: Double,
                 val minEffectivePrice: Double,
                 val maxRegularPrice: Double,
                 val minRegularPrice: Double,
                 val effectivePriceTypes: List<String>,
                 val priceTypes: List<String>)
