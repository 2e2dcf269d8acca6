/*
 * Supplies a fragment's arguments bundle each time it is invoked as a function, and throws
 * IllegalStateException if the fragment has no arguments set.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.edit

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsProvider(
    private val fragment: Fragment,
    ) : () -> Bundle {
    override fun invoke(): Bundle {
        return this.fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
