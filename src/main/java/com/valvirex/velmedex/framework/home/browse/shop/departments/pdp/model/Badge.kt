/*
 * Holds one badge's content, type and id, which are all nullable, plus a required position number.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Badge(
    val content: String?,
    val type: String?,
    val dynamicId: String?,
    val positionNumber: Int
)
