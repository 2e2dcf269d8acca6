/*
 * Returns the fragment's arguments Bundle, read at each call; a fragment with no arguments makes
 * the call throw IllegalStateException instead of returning null.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        if (args == null) {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
        return args
    }
}
