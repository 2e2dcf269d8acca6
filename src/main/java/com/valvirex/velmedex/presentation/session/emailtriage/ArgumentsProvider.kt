/*
 * Gives the fragment's argument bundle on demand and fails fast when no arguments were set.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ArgumentsProvider(
    private val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        // Null arguments raise IllegalStateException naming the fragment, rather than returning an
        // empty bundle.
        if (arguments == null) {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
        return arguments
    }
}
