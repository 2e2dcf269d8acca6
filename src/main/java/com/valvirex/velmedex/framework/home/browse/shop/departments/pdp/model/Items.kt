package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName as JsonKey

data class Items constructor(
    @JsonKey("ID")
    val id: String,
    @JsonKey("ProductName")
    val productName: String,
    @JsonKey("ImageURL")
    val imageURL: String,
    @JsonKey("LightWeightImageURL")
    val lightWeightImageURL: String,
    @JsonKey("DetailURL")
    val detailURL: String,
    val detailStyleColorID: Int,
    val instock: Boolean,
    @JsonKey("OriginalPrice")
    val originalPrice: String,
    @JsonKey("CurrentPrice")
    val currentPrice: String,
    @JsonKey("MarketingFlag")
    val marketingFlag: String,
    @JsonKey("PromotionDisplay")
    val promotionDisplay: String,
    @JsonKey("Rating")
    val rating: String,
    @JsonKey("ReviewCount")
    val reviewCount: String
)
