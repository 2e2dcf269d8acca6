/*
 * Passes a tapped promo code string straight to the fragment's onPromoCodeTapped handler.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

internal class PromoCodeTapCallback(
    private val receiver: AccountFragment
) : Function1<String, Unit> {
  override fun invoke(code: String) {
    receiver.onPromoCodeTapped(code)
  }
}
