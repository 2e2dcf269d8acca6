/*
 * Returns the fragment's arguments Bundle on each call; if no arguments were set, it throws
 * IllegalStateException naming the fragment instead.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import android.os.Bundle

import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
