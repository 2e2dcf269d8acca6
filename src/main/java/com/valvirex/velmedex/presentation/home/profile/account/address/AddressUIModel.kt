package com.valvirex.velmedex.presentation.home.profile.account.address

/**
 * The rows of the address book list. selected is null where the list offers no choice; the row's
 * radio button is then hidden.
 */
sealed class AddressUIModel {
    data class AddressItemUIModel(
        val addressId: String,
        val name: String,
        val streetAddress: String,
        val cityStateZip: String,
        var selected: Boolean? = null
    ) : AddressUIModel()

    data class AddAddressItemUIModel(val title: String) : AddressUIModel()

    data class AddressHeaderUIModel(val title: String) : AddressUIModel()
}
