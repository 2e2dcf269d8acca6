/*
 * Resolves creation extras lazily, so the activity is looked up only at invoke time, after
 * attachment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLambda4(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A missing producer and a null result are handled alike.
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
