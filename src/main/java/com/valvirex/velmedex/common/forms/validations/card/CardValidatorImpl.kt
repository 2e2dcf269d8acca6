package com.valvirex.velmedex.common.forms.validations.card

import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.common.forms.validations.card.CardValidator.BackendCardType
import hc.CardTypeResources
import sc.CardValidationResult

/**
 * The card checks the app's screens use. Numbers go through [CardValidator] (card type by prefix,
 * Luhn checksum and length); saved cards are looked up by the services' card-type code
 * ([BackendCardType]). Like [CardValidator], an instance remembers the last number it checked:
 * [canAddCard] and [isCardSaveAllowed] answer for that number.
 */
class CardValidatorImpl : payment.card.CardValidator {

    private val validator = CardValidator()

    // number checks

    override fun isCardNumberValid(cardNumber: String): Boolean =
        validator.isValidNumber(normalize(cardNumber))

    override fun formatCardNumber(card: String): String =
        validator.formatForDisplay(normalize(card))

    /** A number whose prefix names a card type the shop knows. */
    override fun isCardNumberAccepted(cardNumber: String): Boolean =
        validate(normalize(cardNumber)).cardNameRes != CardTypeResources.defaultCard

    /** Store cards checked by SYPI need no CVV. */
    override fun canAddCard(): Boolean = validator.isSypiPlcc

    /** Store (PLCC) cards have no expiration date to check. */
    override fun isCardSaveAllowed(): Boolean = validator.isPlcc

    fun validate(cardNumber: String): CardValidationResult = validator.buildCardInfo(normalize(cardNumber))

    fun isValid(cardNumber: String): Boolean = isCardNumberValid(cardNumber)

    fun normalize(cardNumber: String): String = validator.stripSeparators(cardNumber).replace(" ", "")

    fun isCardNumberEmpty(cardNumber: String): Boolean = normalize(cardNumber).isEmpty()

    /** The services' card-type code for a number, e.g. "1" for a Visa number. */
    fun getCardType(cardNumber: String): String {
        val nameRes = validate(cardNumber).cardNameRes
        return NUMBER_TYPE_CODES.firstOrNull { it.first == nameRes }?.second
            ?: BackendCardType.BACKEND_UNKNOWN_TYPE.cardType
    }

    /** The card type's market name for a number, e.g. "VISA". */
    fun getCardMarketName(cardNumber: String): String = backendType(getCardType(cardNumber)).marketName()

    /** The market name of a services' card-type code, e.g. "VISA" for "1". */
    fun getCardMarketNameForType(cardType: String?): String = backendType(cardType).marketName()

    // saved-card checks, by the services' card-type code

    fun getCardTypeNameRes(cardType: String?): Int = validator.getBackendNameResId(cardType.orEmpty())

    fun getCardTypeNameResource(cardType: String?): Int = getCardTypeNameRes(cardType)

    fun getCardNameRes(cardType: String?): Int = getCardTypeNameRes(cardType)

    fun cardCompanyResId(cardType: String?): Int = getCardTypeNameRes(cardType)

    fun cvvLength(cardType: String?): Int = validator.getBackendCvvLength(cardType.orEmpty())

    fun getCardIconRes(cardType: String?): Int = when (backendType(cardType)) {
        BackendCardType.BACKEND_CARD_GAP_TYPE, BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC,
        BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC -> R.drawable.ic_credit_card_gap
        BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE, BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC,
        BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC -> R.drawable.ic_credit_card_on
        BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE, BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC,
        BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC -> R.drawable.ic_credit_card_br
        BackendCardType.BACKEND_CARD_ATHLETA_TYPE, BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC,
        BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC -> R.drawable.ic_credit_card_at
        else -> R.drawable.ic_payment_card
    }

    fun getCardIcon(cardType: String?): Int = getCardIconRes(cardType)

    fun getCardTypeIcon(cardType: String?): Int = getCardIconRes(cardType)

    /** A type code the services know. */
    fun isValidCardType(cardType: String?): Boolean = backendType(cardType) != BackendCardType.BACKEND_UNKNOWN_TYPE

    fun isSupported(cardType: String?): Boolean = isValidCardType(cardType)

    /** A store-brand card: store card (PLCC) or the brand's Mastercard (CBCC). */
    fun isBrandedCard(cardType: String?): Boolean = isExclusiveCardType(cardType) || isBrandedCreditCard(cardType)

    fun isBrandedCardType(cardType: String?): Boolean = isBrandedCard(cardType)

    /** The brand's store card, good in the brand's shops only. */
    fun isExclusiveCardType(cardType: String?): Boolean = backendType(cardType) in STORE_CARDS

    /** The brand's Mastercard (co-branded credit card). */
    fun isBrandedCreditCard(cardType: String?): Boolean = backendType(cardType) in BRAND_MASTERCARDS

    private fun backendType(cardType: String?): BackendCardType = BackendCardType.Companion.fromValue(cardType.orEmpty())

    private fun BackendCardType.marketName(): String = name.removePrefix("BACKEND_").removePrefix("CARD_").removeSuffix("_TYPE")

    companion object {
        private val STORE_CARDS = setOf(
            BackendCardType.BACKEND_CARD_GAP_TYPE, BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE,
            BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE, BackendCardType.BACKEND_CARD_ATHLETA_TYPE,
            BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC, BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC,
            BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC, BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC
        )
        private val BRAND_MASTERCARDS = setOf(
            BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC, BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC,
            BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC, BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC
        )

        /** Card name of a number's type -> the services' code (the store cards by their PLCC codes). */
        private val NUMBER_TYPE_CODES = listOf(
            CardTypeResources.visa to BackendCardType.BACKEND_CARD_VISA_TYPE.cardType,
            CardTypeResources.mastercard to BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE.cardType,
            CardTypeResources.amex to BackendCardType.BACKEND_CARD_AMEX_TYPE.cardType,
            CardTypeResources.discover to BackendCardType.BACKEND_CARD_DISCOVER_TYPE.cardType,
            CardTypeResources.jcb to BackendCardType.BACKEND_CARD_JCB_TYPE.cardType,
            CardTypeResources.diners to BackendCardType.BACKEND_CARD_DINNERS_TYPE.cardType,
            CardTypeResources.gap to BackendCardType.BACKEND_CARD_GAP_TYPE_PLCC.cardType,
            CardTypeResources.oldNavy to BackendCardType.BACKEND_CARD_OLD_NAVY_TYPE_PLCC.cardType,
            CardTypeResources.bananaRepublic to BackendCardType.BACKEND_CARD_BANANA_REPUBLIC_TYPE_PLCC.cardType,
            CardTypeResources.athleta to BackendCardType.BACKEND_CARD_ATHLETA_TYPE_PLCC.cardType,
            CardTypeResources.gapCbcc to BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_GAP_CBCC.cardType,
            CardTypeResources.onCbcc to BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_ON_CBCC.cardType,
            CardTypeResources.brCbcc to BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_BR_CBCC.cardType,
            CardTypeResources.atCbcc to BackendCardType.BACKEND_CARD_MASTER_CARD_TYPE_AT_CBCC.cardType
        )
    }
}
