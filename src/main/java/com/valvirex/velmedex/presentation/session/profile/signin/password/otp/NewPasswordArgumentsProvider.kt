package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the arguments [Bundle] of the given [Fragment], failing when it has none.
 */
class NewPasswordArgumentsProvider
    constructor(fragment: Fragment) : () -> Bundle {
    private val fragment: Fragment

    init {
        this.fragment = fragment
    }

    // Arguments are read on each call, not at construction, so this may be built before the
    // fragment's arguments are set.
    public operator override fun invoke(): Bundle {
        val args: Bundle? = this.fragment.getArguments()
        if (args != null) {
            return args
        }
        throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
    }
}
