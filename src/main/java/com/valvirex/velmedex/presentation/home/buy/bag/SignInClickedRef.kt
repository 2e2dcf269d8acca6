package com.valvirex.velmedex.presentation.home.buy.bag

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Arity is 0 although the target takes a String. The call leaves that parameter at its default.
 */
private class SignInClickedRef(
    receiver: Any?,
) : AdaptedFunctionReference(
    0,
    receiver,
    MyBagFragment::class.java,
    "onSignInClicked",
    "onSignInClicked(Ljava/lang/String;)V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as MyBagFragment).onSignInClicked()
    }
}
