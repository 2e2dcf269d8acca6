/*
 * The currency an Order is priced in; only US dollars.
 */
package com.garnora.granifysdk.models

enum class Currency {
    USD
}
