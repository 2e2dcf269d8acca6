/*
 * Produces view model CreationExtras from extrasProducer when it is non-null, and otherwise from
 * the host activity's defaults; requireActivity throws if the fragment is detached.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
