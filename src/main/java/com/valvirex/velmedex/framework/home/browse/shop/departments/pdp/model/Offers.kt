/*
 * Describes one offer; even its quantity, value and dates are stored as strings.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Offers (
    val applicableTo: String,
    val description: String,
    val endDate: String,
    val quantity: String,
    val startDate: String,
    val type: String,
    val value: String
)
