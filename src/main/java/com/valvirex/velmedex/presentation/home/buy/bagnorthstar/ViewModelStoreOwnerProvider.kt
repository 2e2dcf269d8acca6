/*
 * Wraps a ViewModelStoreOwner lambda as a Function0 whose invoke delegates to that lambda.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> by provider
