/*
 * Supplies the fragment's argument Bundle on demand and never returns null.
 */
package com.valvirex.velmedex.presentation.store.selector

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): Function0<Bundle> {

    override fun invoke(): Bundle {
        // Throws IllegalStateException naming the fragment when no arguments were set.
        return fragment.arguments?:throw IllegalStateException("Fragment "+fragment+" has null arguments")
    }
}
