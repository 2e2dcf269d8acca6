package com.valvirex.velmedex.presentation.session.emailtriage

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowLoaderReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    EmailTriageFragment::class.java,
    "showLoader",
    "showLoader(Z)V",
    0
), Function1<Boolean, Unit> {

    /**
     * Forwards the flag to the bound fragment; receiver must be an EmailTriageFragment.
     */
    override fun invoke(p1: Boolean) {
        (receiver as EmailTriageFragment).showLoader(p1)
    }
}
