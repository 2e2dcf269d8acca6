/*
 * Receives the id of a tapped product.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

interface ProductClickListener {
    fun onProductClick(productId: String)
}
