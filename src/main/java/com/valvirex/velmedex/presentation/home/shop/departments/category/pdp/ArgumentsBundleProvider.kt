package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Fragment arguments provider
 *
 * Provides the arguments bundle or fails if there is none.
 *
 * @property fragment [Fragment] holding the arguments.
 *
 * @constructor Creates an ArgumentsBundleProvider instance
 */
class ArgumentsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {

    /** @suppress */
    override operator fun invoke() = checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
}
