package com.valvirex.velmedex.presentation.home.buy.checkout.payment.gift

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to GiftCardFragment.onTextChanged taking three arguments. The name and
 * descriptor strings describe the target, so keep them in step with that method.
 */
internal class TextChangedReference(receiver: Any?) :
    FunctionReference(
        3,
        receiver,
        GiftCardFragment::class.java,
        "onTextChanged",
        "onTextChanged(ILcom/valvirex/common/utils/validations/models/FieldType;Ljava/lang/CharSequence;)V",
        0
    ),
    Function3<Int, FieldType, CharSequence?, Unit> {
    override fun invoke(p1: Int, p2: FieldType, p3: CharSequence?) =
        (receiver as GiftCardFragment).onTextChanged(p1, p2, p3)
}
