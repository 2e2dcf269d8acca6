package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SignInClickedReference(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    MyBagNorthStarFragment::class.java,
    "onSignInClicked",
    "onSignInClicked()V",
    0
), Function0<Unit> {
    /**
     * Casts receiver to MyBagNorthStarFragment each call; a wrong receiver throws
     * ClassCastException.
     */
    override fun invoke() {
        (this.receiver as MyBagNorthStarFragment).onSignInClicked()
    }

}
