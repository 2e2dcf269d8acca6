/*
 * Returns the fragment it was built with, unchanged, each time it is invoked.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider2(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
