/*
 * Groups two card-type enumerations inside a class that has no members of its own. One names card
 * networks and store-card variants; the other pairs card kinds with string codes. Nothing shown
 * here links a CardType constant to a BackendCardType constant.
 */
package com.valvirex.wallet.barclays.app.presentation.common.forms.validations.card

import androidx.annotation.Keep

class CardValidator {
    @Keep
    enum class CardType {
        NONE,
        CARD_TYPE_AMEX,
        CARD_TYPE_DINERS,
        CARD_TYPE_DISCOVER,
        CARD_TYPE_JCB,
        CARD_TYPE_MASTERCARD,
        CARD_TYPE_VISA,
        CARD_TYPE_SYPI_GAP_PLCC,
        CARD_TYPE_SYPI_ON_PLCC,
        CARD_TYPE_SYPI_BR_PLCC,
        CARD_TYPE_SYPI_AT_PLCC,
        CARD_TYPE_BARCLAYS_GAP_PLCC,
        CARD_TYPE_BARCLAYS_ON_PLCC,
        CARD_TYPE_BARCLAYS_BR_PLCC,
        CARD_TYPE_BARCLAYS_AT_PLCC,
        CARD_TYPE_UNION_PAY,
        CARD_TYPE_GAP_CBCC,
        CARD_TYPE_ON_CBCC,
        CARD_TYPE_BR_CBCC,
        CARD_TYPE_AT_CBCC
    }

    @Keep
    enum class BackendCardType(val cardType: String) {
        BACKEND_UNKNOWN_TYPE("0"),
        BACKEND_CARD_VISA_TYPE("1"),
        BACKEND_CARD_MASTER_CARD_TYPE("2"),
        BACKEND_CARD_AMEX_TYPE("3"),
        BACKEND_CARD_DISCOVER_TYPE("4"),
        BACKEND_CARD_BANANA_REPUBLIC_TYPE("5"),
        BACKEND_CARD_JCB_TYPE("6"),
        BACKEND_CARD_GAP_TYPE("7"),
        BACKEND_CARD_OLD_NAVY_TYPE("8"),
        BACKEND_CARD_DINNERS_TYPE("9"),
        /**
         * Codes jump from "9" to "11" and then to "30", so no constant has "10" or any code from
         * 12 to 29.
         */
        BACKEND_CARD_ATHLETA_TYPE("11"),
        BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC("30"),
        BACKEND_CARD_OLD_NAVY_TYPE_PLCC("31"),
        BACKEND_CARD_GAP_TYPE_PLCC("32"),
        BACKEND_CARD_ATHLETA_TYPE_PLCC("33"),
        BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC("34"),
        BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC("35"),
        BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC("36"),
        BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC("37");

        /**
         * The companion object is empty, but it still gives BackendCardType.Companion a place to
         * hang extension members.
         */
        companion object { }
    }
}
