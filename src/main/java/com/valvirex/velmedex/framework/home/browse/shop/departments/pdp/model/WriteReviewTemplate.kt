package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * The write-a-review form as the review service sends and takes it back.
 */
data class WriteReviewTemplate(
    @SerializedName("page_id")
    val pageId: String?,
    val locale: String?,
    val fields: List<WriteReviewField>?,
    @SerializedName("context_information")
    val contextInformation: WriteReviewContextInformation?
)
