/*
 * Supplies the fragment's arguments Bundle on demand, failing fast instead of returning null.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        // When no arguments were set, the exception message names the fragment.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
