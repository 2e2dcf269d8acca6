package com.valvirex.velmedex.presentation.home.browse.search

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {

    /**
     * Throws IllegalStateException at once when the fragment was created without an arguments
     * bundle.
     */
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
