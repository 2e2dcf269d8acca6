/*
 * Returns the same fragment instance on every call, wrapped as a zero-argument function.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment

class FragmentSelfProvider(
    private val fragment: Fragment
) : Function0<Fragment> by { fragment }
