package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the produced creation extras, or the activity's default ones when there are none.
 */
class ShopFragmentCreationExtrasFallbackProvider(
    private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras?>?,
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<CreationExtras> {
    
    /**
     * requireActivity runs only when the producer is null or yields null, so attachment matters
     * only then.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
