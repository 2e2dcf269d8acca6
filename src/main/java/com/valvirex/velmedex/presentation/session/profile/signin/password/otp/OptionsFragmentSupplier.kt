/*
 * Hands back the same Fragment it was built with on each call, for use where a () -> Fragment
 * producer is expected.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.fragment.app.Fragment

class OptionsFragmentSupplier
    constructor(fragment: Fragment) : () -> Fragment {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    public operator override fun invoke(): Fragment {
        return this.fragment
    }
}
