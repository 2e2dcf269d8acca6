/*
 * Groups a list of Tag values under one tagType string.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class ProductTag(val tagType:String,
                 val tags:List<Tag>)
