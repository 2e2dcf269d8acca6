/*
 * Carries three nullable integer ids for image template, product and product template, read from
 * snake_case JSON keys through Gson's SerializedName.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable, so a key missing from the JSON leaves that property null.
 */
data class WriteReviewContextInformation(@SerializedName("image_template_id")
                                         val imageTemplateId: Int?,
                                         @SerializedName("product_id")
                                         val productId: Int?,
                                         @SerializedName("product_template_id")
                                         val productTemplateId: Int?)
