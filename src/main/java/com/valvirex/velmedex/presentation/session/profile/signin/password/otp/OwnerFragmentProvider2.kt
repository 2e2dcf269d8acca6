/*
 * Returns the fragment it was constructed with on every invoke, so callers can treat it as a
 * supplier.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.fragment.app.Fragment

private class OwnerFragmentProvider2(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
