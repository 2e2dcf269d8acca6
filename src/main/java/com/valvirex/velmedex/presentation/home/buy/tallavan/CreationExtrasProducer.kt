/*
 * Supplies view-model creation extras from the given producer, falling back to the activity's
 * defaults only when no producer is passed.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity)
    : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
