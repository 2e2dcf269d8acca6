/*
 * Returns the fragment's arguments Bundle, and turns a missing Bundle into an
 * IllegalStateException that names the fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.getArguments()
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
