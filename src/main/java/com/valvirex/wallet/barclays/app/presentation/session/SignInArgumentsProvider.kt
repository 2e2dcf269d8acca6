/*
 * Returns the wrapped fragment's arguments bundle, or throws IllegalStateException when the
 * fragment has no arguments set.
 */
package com.valvirex.wallet.barclays.app.presentation.session

import android.os.Bundle
import androidx.fragment.app.Fragment

class SignInArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
