/*
 * Adapts a ViewModelStoreOwner lambda into a Function0 through an explicit invoke override.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val supplier: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the wrapped lambda each time, and nothing is cached between calls.
     */
    override fun invoke(): ViewModelStoreOwner = supplier()
}
