/*
 * Hands back the same fragment it was constructed with on every invocation.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.fragment.app.Fragment

internal class ParentFragmentLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
