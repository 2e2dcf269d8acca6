/*
 * Returns the fragment it was built with, unchanged, each time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.fragment.app.Fragment

internal class FragmentProviderLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
