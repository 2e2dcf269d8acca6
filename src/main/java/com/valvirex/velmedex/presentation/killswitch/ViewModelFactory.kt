/*
 * Builds the kill-switch view model by hand. It creates the API from the config's primary
 * Retrofit, wraps it in a repository with the brand, a user agent and the environment's OS value,
 * and layers a use case on top with the retry count from the navigation arguments. A screen state
 * then pairs that use case with a localized message. create ignores the requested class and
 * returns a KillSwitchViewModel cast to U.
 */
package com.valvirex.velmedex.presentation.killswitch

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.Brand
import com.valvirex.velmedex.config.AppConfig
import com.valvirex.mobile.gap.R
import killswitch.KillSwitchApi
import killswitch.KillSwitchRepository
import state.ScreenState
import killswitch2.KillSwitchRepository as KillSwitchUseCase
import v6.j_2
import viewmodel.KillSwitchViewModel

class ViewModelFactory(
        private val config: AppConfig,
        private val brand: Brand,
        private val fragment: ApiInactiveFragment,
        private val navArgs: j_2
    ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        val primaryJavaClient = config.getPrimaryRetrofit()
        val api = primaryJavaClient.create(KillSwitchApi::class.java)
        var spec = brand.brandName
        // For example, brand user-agent name "X" on Android release 13 yields "X/14.1.0 (Android
        // Version 13 (Build 452))".
        var userAgent = brand.getUserAgentBrandName() + "/14.1.0" + " " + "(Android Version " + Build.VERSION.RELEASE + " " + "(Build 452)" + ")"
        val killSwitchRepository = KillSwitchRepository(
            api,
            spec,
            userAgent,
            config.getEnvironment().getAmsAndroidOsParam()
        )
        val args = ApiInactiveFragment.getArgs(navArgs)
        val source = args.retryCount()
        val arg = source
        var killSwitchRepository1 = KillSwitchUseCase(killSwitchRepository, arg)
        // The second constructor argument keeps its default value
        val screenState = ScreenState(killSwitchRepository1, message = fragment.requireContext().getString(R.string.text_api_inactive_message))
        var killSwitchViewModel = KillSwitchViewModel(screenState)
        return killSwitchViewModel as U
    }
}
