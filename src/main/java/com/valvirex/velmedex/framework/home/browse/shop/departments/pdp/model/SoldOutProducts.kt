package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * The sold-out experience's list (feature variable "<brand>_soldout_pid"): groups of product ids
 * with the day (dd/MM/yyyy) their sold-out page expires.
 */
data class SoldOutProducts(
    @SerializedName("soldout") val soldout: List<SoldOutModel> = emptyList()
) {
    data class SoldOutModel(
        @SerializedName("pids") val pids: List<String> = emptyList(),
        @SerializedName("expirationDate") val expirationDate: String? = null
    )
}
