/*
 * Wraps the fragment's getLastLocation as a no-argument function, running it each time it is
 * invoked.
 */
package com.valvirex.velmedex.presentation.store.selector

private class LastLocationRequestFunction(private val receiver: StoreSelectorFragment) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() = (this.receiver as StoreSelectorFragment).getLastLocation()
}
