package com.valvirex.velmedex.presentation.home.browse.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the produced creation extras, or the activity's default ones when there are none.
 */
class LegacyCreationExtrasProvider(
    private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras?>?,
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<CreationExtras> {
    
    /**
     * Non-null producer output is used. Otherwise activity defaults apply, and only then must the
     * fragment be attached.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
