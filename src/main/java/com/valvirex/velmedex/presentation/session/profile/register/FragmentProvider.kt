/*
 * Returns the fragment it was built with, as a producer function.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment = this.fragment
}
