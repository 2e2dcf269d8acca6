/*
 * Holds one product's listing data as a ProductDomainModel subtype, so it can be passed wherever
 * that base type is expected.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

/**
 * The id, name and four price values are required, and all other fields default to null; review
 * score and count are kept as strings, not numbers.
 */
data class ProductItemDomainModel(val id: String,
                                  val name: String,
                                  val minPrice: Double,
                                  val price: Double,
                                  val minDiscountedPrice: Double,
                                  val discountedPrice: Double,
                                  val description: String? = null,
                                  val imageUrl: String? = null,
                                  val allSizePlacement: String? = null,
                                  val reviewScore: String? = null,
                                  val reviewCount: String? = null,
                                  val tags : ArrayList<String>? = null
) : ProductDomainModel()
