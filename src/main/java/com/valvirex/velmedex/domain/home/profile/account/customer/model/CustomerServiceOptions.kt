package com.valvirex.velmedex.domain.home.profile.account.customer.model

/**
 * The rows of the customer service list, one view type each (see adapters.CustomerServiceAdapter).
 */
sealed class CustomerServiceOptions {
    data class WebUrlOption(val text: String, val url: String) : CustomerServiceOptions()
    data class PhoneCallOption(val text: String, val phone: String) : CustomerServiceOptions()
    data class TitleSection(val text: String) : CustomerServiceOptions()
    object EmptySpace : CustomerServiceOptions()
    data class DoNoSellMyInfoOption(val text: String) : CustomerServiceOptions()
    data class DeleteAccountOption(val text: String, val url: String) : CustomerServiceOptions()
}
