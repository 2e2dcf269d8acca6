/*
 * Wraps an owner producer as a function with no arguments, calling it again on each invoke and
 * never caching the result.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProvider3(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
