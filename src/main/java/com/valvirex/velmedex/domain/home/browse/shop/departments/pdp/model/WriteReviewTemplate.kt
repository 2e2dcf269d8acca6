package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField

/**
 * The write-a-review form of a product. The device check values are set just before it is sent.
 */
data class WriteReviewTemplate(
    val fields: List<WriteReviewField>,
    var iovationBlackBox: String? = null,
    var ipAddress: String? = null
)
