package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * The shopper of the order, as far as checkout knows them.
 */
data class Customer(val email: String?)
