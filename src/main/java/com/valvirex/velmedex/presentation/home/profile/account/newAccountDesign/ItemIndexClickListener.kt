package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Passes the clicked item's int id straight through to the fragment's onItemClick handler.
 */
internal class ItemIndexClickListener(
    private val receiver: AccountFragment
) : Function1<Int, Unit> {
  override fun invoke(id: Int) {
    receiver.onItemClick(id)
  }
}
