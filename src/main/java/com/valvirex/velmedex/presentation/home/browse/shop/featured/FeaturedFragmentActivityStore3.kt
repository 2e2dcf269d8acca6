/*
 * Returns the host activity's ViewModelStore, so view models resolved through it are scoped to the
 * activity; throws if the fragment is detached.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FeaturedFragmentActivityStore3(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(
  ) = fragment.requireActivity().viewModelStore

}
