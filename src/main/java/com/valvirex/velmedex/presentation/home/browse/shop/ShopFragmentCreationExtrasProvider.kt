package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the produced creation extras, or the activity's default ones when there are none.
 */
class ShopFragmentCreationExtrasProvider(
    private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras?>?,
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<CreationExtras> {
    
    /**
     * A null producer, or one returning null, falls back to activity defaults. Only then is
     * requireActivity called.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
