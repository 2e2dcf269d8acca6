/*
 * When invoked, returns the optional producer's extras if non-null, else the activity's default
 * creation extras.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambda3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A producer that returns null falls through to the activity.
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
