package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the produced creation extras, or the activity's default ones when there are none.
 */
class LegacyCreationExtrasFallbackProvider(
    private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras?>?,
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<CreationExtras> {
    
    /**
     * Both a missing producer and a null result fall back. requireActivity is reached only on that
     * path.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
