/*
 * Supplies a fragment's arguments bundle on demand and fails fast when none were set.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.sizeguide

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsLookup(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // Read on each call, so arguments set later are seen.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
