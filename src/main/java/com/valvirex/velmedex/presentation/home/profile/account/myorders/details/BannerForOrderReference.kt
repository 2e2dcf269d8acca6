package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Adapts createBannerForOrder on MyOrderDetailsFragment into a function value, so it can be passed
 * wherever an exchange-status callback is expected.
 */
internal class BannerForOrderReference(
    private val receiver: MyOrderDetailsFragment
) : (MyOrderDetailsViewModel.ExchangeStatus) -> Unit {

    override fun invoke(exchangeStatus: MyOrderDetailsViewModel.ExchangeStatus) {
        receiver.createBannerForOrder(exchangeStatus)
    }
}
