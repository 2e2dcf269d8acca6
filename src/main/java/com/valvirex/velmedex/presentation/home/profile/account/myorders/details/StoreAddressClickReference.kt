package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Forwards a zip code to onStoreAddressClick on MyOrderDetailsFragment, acting as a String
 * callback.
 */
internal class StoreAddressClickReference(
    private val receiver: MyOrderDetailsFragment
) : (String) -> Unit {

    override fun invoke(zipCode: String) {
        receiver.onStoreAddressClick(zipCode)
    }
}
