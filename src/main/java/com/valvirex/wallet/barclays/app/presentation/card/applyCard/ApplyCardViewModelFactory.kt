/*
 * ViewModelProvider factory that ignores the requested class and always builds an
 * AddBarclaysCardViewModel from the activity's useCase, cast unchecked to the requested type.
 */
package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import addcard.AddBarclaysCardViewModel

@Suppress("UNCHECKED_CAST")
class ApplyCardViewModelFactory(
    private val activity: ApplyCardWebViewActivity
): ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        return AddBarclaysCardViewModel(activity.useCase) as U
    }
}
