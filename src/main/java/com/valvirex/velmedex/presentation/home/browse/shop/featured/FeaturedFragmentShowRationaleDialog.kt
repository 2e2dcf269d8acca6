/*
 * Exposes showRationaleDialog of any RationaleDialogHost, not just the fragment, as a no-argument
 * function value to call later.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

internal class FeaturedFragmentShowRationaleDialog(private val receiver: RationaleDialogHost) :
  Function0<Unit> {

  override fun invoke() {
    (receiver::showRationaleDialog)()
  }
}
