/*
 * Builds an AfterpayViewModel for TallaVanActivity on each create call. The service feeds a data
 * source, the data source feeds a repository, and the repository feeds a token use case. An
 * AfterpayHelper is also built, and its success, cancel and error callbacks route back into the
 * activity. Nothing is cached, so every call builds a new graph.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.data.home.buy.checkout.afterpay.AfterpayRepositoryImpl
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayHelper
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import checkout.CheckoutSessionStore
import ui.AfterpayTokenUseCase
import app.afterpay2.AfterpayErrorMessages
import checkout.afterpay.AfterpayDataSourceImpl
import checkout.afterpay.AfterpayService

class AfterpayViewModelFactory(
    private val afterpayService: AfterpayService?,
    private val activity: TallaVanActivity,
    private val checkoutSessionStore: CheckoutSessionStore
) : ViewModelProvider.Factory {

    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Throws NullPointerException here if afterpayService was null, before any other object is
        // built.
        val afterpayDataSource = AfterpayDataSourceImpl(afterpayService!!)
        val afterpayRepository = AfterpayRepositoryImpl(
            afterpayDataSource
        )
        val afterpayTokenUseCase = AfterpayTokenUseCase(
            afterpayRepository,
            TallaVanActivity.getOptimizelyClient(activity)
        )
        // Each callback object holds the activity, so the helper's outcomes reach the activity's
        // own callback methods.
        val afterpaySuccessFunction = AfterpaySuccessFunction(activity)
        val afterpayCancelFunction = AfterpayCancelFunction(activity)
        val afterpayErrorFunction = AfterpayErrorFunction(activity)
        val afterpayHelper = AfterpayHelper(
            activity,
            onSuccess = afterpaySuccessFunction,
            onCancelled = afterpayCancelFunction,
            onError = afterpayErrorFunction
        )
        val afterPayErrorMessagesResource = AfterpayErrorMessages()

        // Analytics
        val analyticsStorage = TallaVanActivity.getAnalyticsStorage(activity)
        val newRelicTracker = TallaVanActivity.getNewRelicTracker(activity)

        // modelClass is never read: whatever class is requested, an AfterpayViewModel is returned
        // through an unchecked cast to U.
        return AfterpayViewModel(
            afterpayTokenUseCase,
            afterpayHelper,
            checkoutSessionStore,
            afterPayErrorMessagesResource,
            analyticsStorage,
            newRelicTracker
        ) as U
    }
}
