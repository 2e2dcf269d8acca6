package vault

/**
 * A gift card as the vault gives it back: the tokens that stand for its number and its PIN.
 */
data class GiftCardCredentials(
    val number: String,
    val pin: String,
)
