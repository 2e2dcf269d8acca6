package pickup

/** Which store-pickup details the checkout asks for; None when no item is picked up. */
sealed class PickupMode {
    object None : PickupMode()
}
