package orderconfirmation

import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl

/**
 * The checkout's selected card as the place-order prompts need it (CVV confirmation, expired
 * card). cardTypeRes is the card type's icon; cardType the services' card-type code.
 */
data class CardDetails(
    val id: String? = null,
    val lastFour: String,
    val cardTypeRes: Int,
    val cardType: String?,
    val isExpired: Boolean,
) {
    val cardId: String? get() = id
    val isCardExpired: Boolean get() = isExpired
    val cvvLength: Int get() = CardValidatorImpl().cvvLength(cardType)
}
