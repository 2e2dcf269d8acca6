package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AfterpayCopyClickReference(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    MyBagNorthStarFragment::class.java,
    "onAfterpayCopyClick",
    "onAfterpayCopyClick()V",
    0
), Function0<Unit> {
    /**
     * Casts receiver to MyBagNorthStarFragment; any other receiver throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as MyBagNorthStarFragment).onAfterpayCopyClick()
    }

}
