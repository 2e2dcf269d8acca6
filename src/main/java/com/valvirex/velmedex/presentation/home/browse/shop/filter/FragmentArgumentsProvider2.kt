/*
 * Lazily returns the fragment's arguments, throwing IllegalStateException with the fragment in the
 * message when they are null.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider2(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        val arguments = this.fragment.arguments
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
    }
}
