package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import ie0.c_2

/**
 * All three ids are nullable Ints, so callers must handle any of them being absent.
 */
data class WriteReviewContextInformation(@c_2("image_template_id")
                                         val imageTemplateId: Int?,
                                         @c_2("product_id")
                                         val productId: Int?,
                                         @c_2("product_template_id")
                                         val productTemplateId: Int?)
