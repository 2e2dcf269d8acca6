/*
 * Maps each pre-apply source to the string code held in sourceType.
 */
package com.valvirex.wallet.barclays.domain.card.loyalty.model

import androidx.annotation.Keep

@Keep
enum class PreApplySourceType(val sourceType: String) {
    WALLET("CARD_BANNER"),

    BAG("CARD_PURCH_PATH"),
}
