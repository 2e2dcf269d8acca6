package com.valvirex.velmedex.presentation.store.selector

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity callable bound to one fragment; each invoke runs getLastLocation on it.
 */
private class LastLocationFunction(receiver: StoreSelectorFragment) : FunctionReferenceImpl(0, receiver, StoreSelectorFragment::class.java, "getLastLocation", "getLastLocation()V", 0), kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() = (this.receiver as StoreSelectorFragment).getLastLocation()
}
