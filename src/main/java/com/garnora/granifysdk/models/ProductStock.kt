package com.garnora.granifysdk.models

/**
 * Units in stock of a product.
 */
data class ProductStock(val quantity: Int)
