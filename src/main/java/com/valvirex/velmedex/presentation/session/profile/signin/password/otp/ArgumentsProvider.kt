/*
 * Supplies a fragment's arguments Bundle when invoked, throwing IllegalStateException if the
 * fragment has none, so callers never receive null.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ArgumentsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
