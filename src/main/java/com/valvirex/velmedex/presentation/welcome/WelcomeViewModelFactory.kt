package com.valvirex.velmedex.presentation.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.config.VelmedexConfig
import viewmodel.WelcomeViewModel

class WelcomeViewModelFactory(
    private val activity: WelcomeFlowActivity,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a WelcomeViewModel. Asking for any other type fails
     * only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WelcomeViewModel(
            VelmedexConfig.getInstance(activity).welcomeRemoteConfig,
            WelcomeFlowActivity.getViewModelDependency(activity),
        ) as T
    }
}
