/*
 * Logs an experiment summary event tagged with the current brand, and reports errors through the
 * ErrorHandler it delegates to a DefaultErrorHandler built from the analytics storage and session
 * manager.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.storage.AnalyticsStorage
import app.experiments.AnalyticsEvent
import app.core.Brand
import app.authentication.sdk.SessionManager
import app.shell.ExperimentSummary
import result.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resiliency.DefaultErrorHandler
import resiliency.ErrorHandler

class SessionViewModel(
    private val analyticsService: AnalyticsStorage,
    sessionServiceManager: SessionManager,
    private val experimentAndVariationIdsUseCase: ExperimentSummary,
    private val currentBrand: Brand,
) : ViewModel(), ErrorHandler by DefaultErrorHandler(analyticsService, sessionServiceManager)
{

    fun trackExperimentEvent() {
        // The summary is built again on every call and sent with the brand's short name as one
        // event.
        val experimentIdsVariantIds : String = experimentAndVariationIdsUseCase.buildExperimentSummary()
        analyticsService.logEvent(
            AnalyticsEvent.ExperimentsEventTracked(
                experimentIdsVariantIds,
                currentBrand.brandShortName
            )
        )
    }

    /**
     * callback runs on Dispatchers.Default inside viewModelScope, so clearing the view model
     * cancels it if it has not yet started.
     */
    fun startSession(callback: () -> Unit) = viewModelScope.launch(Dispatchers.Default) {
        callback()
    }

    fun reportUnknownError() {
        publishError(ApiError.Unknown())
    }
}
