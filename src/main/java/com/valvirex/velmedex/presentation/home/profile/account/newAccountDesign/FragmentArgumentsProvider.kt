/*
 * Returns the fragment's argument bundle, throwing IllegalStateException naming the fragment when
 * no arguments were set, so callers never receive null.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
  override fun invoke(): Bundle {
    val result = fragment.getArguments()
    if (result != null) return result
    else throw IllegalStateException("Fragment " + fragment + " has null arguments")
  }
}
