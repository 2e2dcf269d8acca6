/*
 * Holds a brand's id and abbrName, both nullable, as an immutable value.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

data class BrandModel(val id: String?, val abbrName: String?)
