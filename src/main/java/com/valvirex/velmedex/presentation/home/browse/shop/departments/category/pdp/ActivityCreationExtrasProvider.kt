/*
 * Resolves CreationExtras on each call: a non-null result from the optional producer is returned
 * as is; otherwise the host activity's default extras are used.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val created = extrasProducer?.invoke()
        if (created != null) {
            return created
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
