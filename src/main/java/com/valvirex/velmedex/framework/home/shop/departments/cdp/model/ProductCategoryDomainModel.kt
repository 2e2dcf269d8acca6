/*
 * Represents a category as a ProductDomainModel subtype that carries only a description.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

data class ProductCategoryDomainModel(val description: String) : ProductDomainModel()
