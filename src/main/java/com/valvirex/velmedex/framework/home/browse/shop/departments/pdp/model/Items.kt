/*
 * Maps one product listing from JSON whose keys are capitalized names bound through
 * @SerializedName. detailStyleColorID and instock carry no annotation, so Gson matches them by
 * their Kotlin names.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * Prices, rating and review count are typed as String, so any numeric use needs parsing by the
 * caller.
 */
data class Items constructor(
    @SerializedName("ID")
    val id: String,
    @SerializedName("ProductName")
    val productName: String,
    @SerializedName("ImageURL")
    val imageURL: String,
    @SerializedName("LightWeightImageURL")
    val lightWeightImageURL: String,
    @SerializedName("DetailURL")
    val detailURL: String,
    val detailStyleColorID: Int,
    val instock: Boolean,
    @SerializedName("OriginalPrice")
    val originalPrice: String,
    @SerializedName("CurrentPrice")
    val currentPrice: String,
    @SerializedName("MarketingFlag")
    val marketingFlag: String,
    @SerializedName("PromotionDisplay")
    val promotionDisplay: String,
    @SerializedName("Rating")
    val rating: String,
    @SerializedName("ReviewCount")
    val reviewCount: String
)
