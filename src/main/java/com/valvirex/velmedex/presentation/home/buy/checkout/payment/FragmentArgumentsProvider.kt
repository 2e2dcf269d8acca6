/*
 * Returns the fragment's arguments Bundle, failing fast with an IllegalStateException naming the
 * fragment when no arguments were set.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val target: Fragment) : () -> Bundle {
    override fun invoke() = target.arguments ?: throw IllegalStateException("Fragment $target has null arguments")
}
