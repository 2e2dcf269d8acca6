package resources

/**
 * How the card module's main screen opens (MainActivityLaunchHandler picks one): on the card
 * partner's sign-in, on the signed-in card, or straight on a payment.
 */
object MakePaymentModes {
    const val defaultMode = 0
    const val cardMode = 1
    const val makePaymentMode = 2
}
