/*
 * Pairs a category's id and name with its division's id and name.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class PrimaryCategory(val categoryId: String, val categoryName: String, val divisionId: String, val divisionName:String)
