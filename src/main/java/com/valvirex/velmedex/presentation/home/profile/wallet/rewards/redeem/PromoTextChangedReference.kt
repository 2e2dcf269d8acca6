/*
 * Wraps a receiver as a three-argument callback. Each invocation forwards the view id, field type
 * and text to the view model's onFieldTextChanged.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType as FieldType2

/** Bound reference to the view model's text change handler. */
internal class PromoTextChangedReference(private val receiver: Any?) : (Int, FieldType2, CharSequence?) -> Unit {

    /**
     * The receiver is stored untyped and cast on each call, so a receiver that is not a
     * PromoRewardsViewModel fails only when text changes.
     */
    fun onFieldTextChanged(viewId: Int, fieldType: FieldType2, text: CharSequence?) {
        (receiver as PromoRewardsViewModel).onFieldTextChanged(viewId, fieldType, text)
    }

    /**
     * Lets the reference be passed wherever a plain three-argument function is expected.
     */
    override fun invoke(viewId: Int, fieldType: FieldType2, text: CharSequence?) {
        onFieldTextChanged(viewId, fieldType, text)
    }
}
