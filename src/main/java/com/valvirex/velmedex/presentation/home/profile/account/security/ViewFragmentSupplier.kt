/*
 * Returns the fragment passed at construction, unchanged, on each call.
 */
package com.valvirex.velmedex.presentation.home.profile.account.security

import androidx.fragment.app.Fragment

class ViewFragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
