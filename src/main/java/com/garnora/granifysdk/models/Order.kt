package com.garnora.granifysdk.models

/**
 * A placed order: its totals, the products with their quantities and the discount codes used.
 */
data class Order(
    val id: String,
    val total: Price,
    val subtotal: Price,
    val tax: Price,
    val shipping: Price,
    val amountDue: Price,
    val products: Map<Product, Int>,
    val discountCodes: List<DiscountCode> = emptyList(),
    val paymentStatus: String,
    val currency: Currency
)
