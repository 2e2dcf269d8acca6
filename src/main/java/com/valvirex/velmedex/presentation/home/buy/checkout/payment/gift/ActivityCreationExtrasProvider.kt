/*
 * Supplies ViewModel creation extras for an activity-scoped ViewModel, using the caller's producer
 * first and the host activity's defaults otherwise.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * A null producer and a producer that returns null both fall back to the activity;
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
