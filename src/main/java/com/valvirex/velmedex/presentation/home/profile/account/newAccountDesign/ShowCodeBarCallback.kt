package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.text.Spannable

/**
 * Passes the Spannable text and the string, unchanged, to goShowCodeBar.
 */
internal class ShowCodeBarCallback(
    private val receiver: AccountFragment
) : Function2<Spannable, String, Unit> {
  override fun invoke(p1: Spannable, p2: String) {
    receiver.goShowCodeBar(p1, p2)
  }
}
