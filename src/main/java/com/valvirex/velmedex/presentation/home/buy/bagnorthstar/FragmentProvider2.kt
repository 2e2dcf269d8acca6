/*
 * Always returns the fragment it was built with, so the fragment can serve wherever a
 * fragment-producing function is expected.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider2(
    private val fragment: Fragment
) : Lambda<Fragment?>(0), Function0<Fragment?> {
    override fun invoke() = fragment
}
