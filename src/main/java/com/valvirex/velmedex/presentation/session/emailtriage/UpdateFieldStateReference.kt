package com.valvirex.velmedex.presentation.session.emailtriage

import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateFieldStateReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    EmailTriageFragment::class.java,
    "updateFieldState",
    "updateFieldState(Lcom/valvirex/common/utils/validations/models/Field;)V",
    0
), Function1<FieldState?, Unit> {

    /**
     * Null states are forwarded unchanged; the cast throws ClassCastException unless receiver is
     * an EmailTriageFragment.
     */
    override fun invoke(p1: FieldState?) {
        (receiver as EmailTriageFragment).updateFieldState(p1)
    }
}
