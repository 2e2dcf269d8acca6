package com.valvirex.velmedex.presentation.home.profile.account.customer

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteAccountOptionReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, CustomerServiceFragment::class.java, "onDeleteAccountOptionSelected", "onDeleteAccountOptionSelected(Ljava/lang/String;)V", 0),
    (String) -> Unit {
    /**
     * Forwards the selected option string to the fragment. A receiver of any other type throws
     * ClassCastException.
     */
    override fun invoke(p0: String) {
        (this.receiver as CustomerServiceFragment).onDeleteAccountOptionSelected(p0)
    }
}
