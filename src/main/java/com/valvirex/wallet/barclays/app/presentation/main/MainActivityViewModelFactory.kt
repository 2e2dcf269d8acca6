/*
 * Ignores the requested class and always builds a MessageViewModel from the activity's
 * session-token use case, then casts it to the caller's type.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.message2.MessageViewModel

class MainActivityViewModelFactory(private val activity: MainActivity) : ViewModelProvider.Factory {
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            return MessageViewModel(MainActivity.provideLocalSessionTokenUseCase(activity)) as U
        }
    }
