package sc

/**
 * What a card number tells the card form: the card's name, how many digits it takes, the CVV
 * length, and whether the expiry date (store cards) and CVV (SYPI store cards) are asked for.
 */
data class CardValidationResult(
    val cardNameRes: Int,
    val cardNumberLength: Int,
    val cvvLength: Int,
    val isExpirationDateDisabled: Boolean,
    val isCvvDisabled: Boolean
)
