/*
 * Reads the fragment's arguments Bundle at call time, not at construction, and throws
 * IllegalStateException if none are set.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProducer(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
