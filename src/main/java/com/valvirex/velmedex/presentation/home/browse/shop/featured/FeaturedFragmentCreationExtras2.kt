/*
 * Uses the CreationExtras from extrasProducer when the producer exists and returns non-null;
 * otherwise falls back to the host activity's default extras, which requires an attached fragment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FeaturedFragmentCreationExtras2(
  private val extrasProducer: Function0<CreationExtras>?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(
  ) = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
