package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Relays a switch click's id, switch value and Boolean update callback unchanged to
 * AccountFragment.onSwitchItemClick, keeping the argument order.
 */
internal class SwitchItemClickCallback(
    private val receiver: AccountFragment
) : Function3<Int, Boolean, Function1<Boolean, Unit>, Unit> {
  override fun invoke(
    id: Int,
    switchValue: Boolean,
    updateSwitch: Function1<Boolean, Unit>
  ) {
    receiver.onSwitchItemClick(id, switchValue, updateSwitch)
  }
}
