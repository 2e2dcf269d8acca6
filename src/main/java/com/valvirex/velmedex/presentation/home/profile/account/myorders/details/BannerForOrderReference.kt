package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Function object forwarding the order details type to banner creation.
 */
internal class BannerForOrderReference(
    private val receiver: MyOrderDetailsFragment
) : (MyOrderDetailsViewModel.ExchangeStatus) -> Unit {

    override fun invoke(p0: MyOrderDetailsViewModel.ExchangeStatus) {
        receiver.createBannerForOrder(p0)
    }
}
