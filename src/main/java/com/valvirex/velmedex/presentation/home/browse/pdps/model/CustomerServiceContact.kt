package com.valvirex.velmedex.presentation.home.browse.pdps.model

/**
 * How the product page puts the shopper in touch with customer service: the customer service
 * screen, or a call to the brand's number.
 */
sealed class CustomerServiceContact {
    object CustomerServiceScreen : CustomerServiceContact()
    data class Phone(val number: String) : CustomerServiceContact()
}
