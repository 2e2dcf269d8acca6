/*
 * One page of a paged product response for Gson: paging counts, a next flag, a nullable data list,
 * message, status and sort type.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ObrezaProductModel (
    val page : Int,
    @SerializedName("per_page") val perPage: Int,
    val total: Int,
    val next: Boolean,
    val data: List<Data>?,
    val message: String,
    val status: Int,
    val sortType : String) : Serializable {
}
