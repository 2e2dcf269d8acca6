/*
 * Supplies the activity's own ViewModelStore, so view models obtained through it are scoped to
 * that activity.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity)
    : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
