package com.valvirex.velmedex.presentation.session.emailtriage

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EmailTriageEventReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    EmailTriageFragment::class.java,
    "handleEmailTriageEvent",
    "handleEmailTriageEvent(Lcom/valvirex/velmedex/presentation/session/emailtriage/EmailTriageViewModel\$EmailTriageEvent;)V",
    0
), Function1<EmailTriageViewModel.EmailTriageEvent, Unit> {

    /**
     * Each event is forwarded as is; throws ClassCastException unless receiver is an
     * EmailTriageFragment.
     */
    override fun invoke(p1: EmailTriageViewModel.EmailTriageEvent) {
        (receiver as EmailTriageFragment).handleEmailTriageEvent(p1)
    }
}
