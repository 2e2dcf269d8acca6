package com.valvirex.velmedex.presentation.home.buy.checkout

/**
 * The step the checkout stepper (TallaVanActivity) opens on; passed in its intent as a Serializable.
 */
enum class TallaVanNavigation {
    ShippingAddress,
    AddAddress,
    PickUp,
    PickUpPerson,
    Payment,
    Review,
    PayPalCheckout
}
