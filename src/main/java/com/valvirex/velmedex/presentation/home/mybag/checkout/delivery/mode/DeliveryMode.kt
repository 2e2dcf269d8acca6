package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.mode

/**
 * How the delivery step takes the address: a new one is entered, or one of the saved addresses is
 * chosen.
 */
enum class DeliveryMode {
    DELIVERY_ADD_NEW_ADDRESS_MODE,
    DELIVERY_CHOOSE_ADDRESS_MODE,
}
