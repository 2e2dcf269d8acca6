/*
 * Returns the fragment's arguments bundle when invoked, and throws IllegalStateException naming
 * the fragment instead of returning null when none were set.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
    }
}
