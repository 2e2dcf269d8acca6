/*
 * Supplies the fragment's arguments Bundle on demand and fails fast when none were set.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = this.fragment.arguments
        if (arguments != null) {
            return arguments
        }
        // Arguments are read at call time, so ones set after construction are seen; a fragment
        // without arguments makes this throw.
        throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
    }
}
