/*
 * Pairs a content-page web category number with its link content.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Links (
    val contentPageWebCategoryNumber: String,
    val linkContent: String
)
