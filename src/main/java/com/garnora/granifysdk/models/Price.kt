/*
 * An amount of money; PriceSerializer writes it as a bare number.
 */
package com.garnora.granifysdk.models

data class Price(val amount: Double)
