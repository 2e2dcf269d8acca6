/*
 * Builds a ShippingInfoViewModel with a new ShippingInfoMapper for any requested class, returning
 * it through an unchecked cast to U.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fennezo.ShippingInfoViewModel
import app.checkout.cards.ShippingInfoMapper

class DefaultViewModelFactory() : ViewModelProvider.Factory {

    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return ShippingInfoViewModel(
            ShippingInfoMapper()
        ) as U
    }
}
