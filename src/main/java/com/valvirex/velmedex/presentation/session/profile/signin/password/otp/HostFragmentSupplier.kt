/*
 * Returns the Fragment given at construction on every call, so it can be passed wherever a () ->
 * Fragment producer is taken.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.fragment.app.Fragment

class HostFragmentSupplier
    constructor(fragment: Fragment) : () -> Fragment {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    public operator override fun invoke(): Fragment {
        return this.fragment
    }
}
