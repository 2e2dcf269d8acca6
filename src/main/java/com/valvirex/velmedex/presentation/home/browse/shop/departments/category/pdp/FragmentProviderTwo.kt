/*
 * Acts as a fragment producer, returning the fragment given at construction each time it is
 * invoked.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment

class FragmentProviderTwo(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
