/*
 * Returns the fragment's arguments Bundle when invoked, throwing IllegalStateException naming the
 * fragment if none were set.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleLambda(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException(
        "Fragment ${this.fragment} has null arguments"
    )
}
