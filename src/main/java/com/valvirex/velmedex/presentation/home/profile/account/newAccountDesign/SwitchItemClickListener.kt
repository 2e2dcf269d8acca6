package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Passes the switch item id, its Boolean value and the updateSwitch function through to the
 * fragment's onSwitchItemClick.
 */
internal class SwitchItemClickListener(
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
