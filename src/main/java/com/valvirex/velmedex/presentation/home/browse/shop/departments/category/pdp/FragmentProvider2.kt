package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment

/**
 * Returns the fragment it was built with, unchanged, on every call.
 */
class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
