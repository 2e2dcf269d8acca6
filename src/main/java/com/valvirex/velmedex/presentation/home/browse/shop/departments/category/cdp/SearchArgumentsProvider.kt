/*
 * Returns the fragment's arguments Bundle, throwing IllegalStateException that names the fragment
 * when no arguments were set.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import androidx.fragment.app.Fragment

class SearchArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
