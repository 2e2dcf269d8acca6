/*
 * Relays the styled promo-code title and the raw code string, in that order, to the fragment's
 * goShowCodeBar.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.text.Spannable

internal class ShowCodeBarCallback(
    private val receiver: AccountFragment
) : Function2<Spannable, String, Unit> {
  override fun invoke(promoCodeWithTitle: Spannable, code: String) {
    receiver.goShowCodeBar(promoCodeWithTitle, code)
  }
}
