package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

/**
 * A form the delivery step must validate before the shipping info is sent. The address form that is
 * only kept on the device (LOCAL_ONLY) is not saved to the account.
 */
enum class DeliveryForm {
    ADDRESS_FORM_LOCAL_ONLY,
    ADDRESS_FORM,
    PICK_UP_FORM,
}
