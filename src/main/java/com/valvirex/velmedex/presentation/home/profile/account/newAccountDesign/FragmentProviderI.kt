package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import androidx.fragment.app.Fragment

/**
 * Returns the fragment given at construction, unchanged, each time it is invoked.
 */
class FragmentProviderI(
    private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
