/*
 * Calls the wrapped supplier on each invoke and casts its value to ViewModelStoreOwner, throwing
 * ClassCastException otherwise.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProvider2(
    private val supplier: Function0<Any>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return supplier.invoke() as ViewModelStoreOwner
    }
}
