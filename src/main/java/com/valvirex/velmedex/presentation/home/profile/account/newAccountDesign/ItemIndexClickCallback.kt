package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Forwards a clicked item id to AccountFragment's single-int onItemClick overload, without
 * changing it.
 */
internal class ItemIndexClickCallback(
    private val receiver: AccountFragment
) : Function1<Int, Unit> {
  override fun invoke(id: Int) {
    receiver.onItemClick(id)
  }
}
