/*
 * Holds a poNumber with its shipDate and inDCDate, all as strings.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class PoDetails(val inDCDate: String,
                     val poNumber: String,
                     val shipDate: String)
