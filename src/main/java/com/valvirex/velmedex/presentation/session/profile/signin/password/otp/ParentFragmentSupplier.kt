/*
 * Wraps a fixed Fragment as a () -> Fragment producer; each invocation returns that same instance.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.fragment.app.Fragment

class ParentFragmentSupplier
    constructor(fragment: Fragment) : () -> Fragment {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    public operator override fun invoke(): Fragment {
        return this.fragment
    }
}
