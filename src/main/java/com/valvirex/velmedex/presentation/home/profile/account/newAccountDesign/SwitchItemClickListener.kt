package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Passes the index, the flag and the Boolean callback to onSwitchItemClick without calling the
 * callback.
 */
internal class SwitchItemClickListener(
    private val receiver: AccountFragment
) : Function3<Int, Boolean, Function1<Boolean, Unit>, Unit> {
  override fun invoke(
    p1: Int,
    p2: Boolean,
    p3: Function1<Boolean, Unit>
  ) {
    receiver.onSwitchItemClick(p1, p2, p3)
  }
}
