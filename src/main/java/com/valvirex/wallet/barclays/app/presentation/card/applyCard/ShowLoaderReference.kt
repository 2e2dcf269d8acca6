package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be an ApplyCardWebViewActivity, because invoke casts it before calling
 * showLoader.
 */
internal class ShowLoaderReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    ApplyCardWebViewActivity::class.java,
    "showLoader",
    "showLoader(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = (receiver as ApplyCardWebViewActivity).showLoader(p1)
}
