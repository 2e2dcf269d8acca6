package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The sold-out experience's list (feature variable "<brand>_soldout_pid"): groups of product ids
 * with the day (dd/MM/yyyy) their sold-out page expires.
 */
data class SoldOutProducts(
    @JsonKey("soldout") val soldout: List<SoldOutModel> = emptyList()
) {
    data class SoldOutModel(
        @JsonKey("pids") val pids: List<String> = emptyList(),
        @JsonKey("expirationDate") val expirationDate: String? = null
    )
}
