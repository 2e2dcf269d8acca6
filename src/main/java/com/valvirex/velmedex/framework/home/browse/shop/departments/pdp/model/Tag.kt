/*
 * Pairs a tag's name with its ID as an immutable value compared by both fields.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Tag(
        val name: String,
        val tagId: String,
)
