/*
 * Provides a fragment's arguments Bundle as a no-argument function, failing fast instead of
 * handing back null.
 */
package com.valvirex.velmedex.presentation.killswitch

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArguments(private val fragment:Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
      var fragment = this.fragment
      var args = fragment.arguments
      var bundle = args
      // Throws IllegalStateException naming the fragment whenever its arguments were never set.
      return bundle?:throw (IllegalStateException("Fragment $fragment has null arguments"))
    }

}
