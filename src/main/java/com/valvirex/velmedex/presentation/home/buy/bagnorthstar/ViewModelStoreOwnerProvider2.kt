/*
 * Invokes the wrapped provider and casts its result; a result that is not a ViewModelStoreOwner
 * throws ClassCastException at call time.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider2(private val provider: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = this.provider.invoke() as ViewModelStoreOwner
}
