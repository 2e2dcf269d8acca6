/*
 * Immutable holder for brand, market and channel strings plus a list of Style entries.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class ProductDetailCapiModel(val brand:String,
                                  val market:String,
                                  val channel: String,
                                  val styles:List<Style>)
