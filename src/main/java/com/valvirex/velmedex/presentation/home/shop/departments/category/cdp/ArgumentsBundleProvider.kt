/*
 * Returns the fragment's arguments bundle, read at each call rather than at construction.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * error throws IllegalStateException when no arguments were set.
     */
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
