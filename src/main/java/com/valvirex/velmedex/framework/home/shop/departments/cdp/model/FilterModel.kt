/*
 * Groups a filter's id and name with its nullable, mutable list of option entries.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

data class FilterModel(val id: String?,
                       val name: String?,
                       val entries: ArrayList<FilterEntryModel>?)
