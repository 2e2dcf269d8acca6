/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws IllegalStateException if the fragment is not attached.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FeaturedFragmentActivityFactory5(
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(
  ) = fragment.requireActivity().defaultViewModelProviderFactory

}
