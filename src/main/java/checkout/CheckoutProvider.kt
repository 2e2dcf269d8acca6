package checkout

import app.core.fromBrandCode

/**
 * The brand whose checkout placed an order, given by its brand code ("GP", "ON", "BR", "AT").
 */
object CheckoutProvider {
    class Type private constructor(val label: String) {
        companion object {
            fun fromValue(value: String): Type = Type(fromBrandCode(value).brandName)
        }
    }
}
