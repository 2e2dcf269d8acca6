/*
 * Loads a wallet's track-points summary and turns it into list items for the screen. loadPoints
 * first reads two disclaimer URLs from local key-value content. It then collects the points flow
 * through PointsCollector, which keeps the successful response and sends failures to the error
 * handler with a retry. Finally it maps the wallet, response, URLs and callback through
 * trackPointsUiMapper and publishes the result. Loading state, items and the update signal go out
 * as SingleLiveData, and errors go out through errorEvents.
 */
package wallet.rewards.trackpoints

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import optimizely.OptimizelyClient
import app.keyvalue.AmsKeyValueInteractor
import app.mapper.Brand
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse
import com.valvirex.velmedex.domain.home.wallet.points.TrackPointsUseCase
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError

class TrackPointsViewModel(
    private val trackPointsUseCase: TrackPointsUseCase,
    private val trackPointsUiMapper: Brand,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val featureFlagHelper: OptimizelyClient,
) : ViewModel(), ErrorTriggerSource {
    /**
     * Owns the error stream that errorEvents exposes and that handleError posts to.
     */
    private val errorHandler = ErrorTriggerViewModel()
    private val disclaimerDetailsKey = AmsSupportedKeys.URL_WALLET_LOYALTY_DISCLAIMER_DETAILS
    private val termsConditionsKey = AmsSupportedKeys.URL_WALLET_LOYALTY_DISCLAIMER_TERMS_CONDITIONS

    private val pointsLiveData = SingleLiveData<List<MyRewardsTrackPointsItem>>()
    val points: LiveData<List<MyRewardsTrackPointsItem>>
        get() = pointsLiveData

    private val itemsUpdatedLiveData = SingleLiveData<Unit>()
    val itemsUpdated: LiveData<Unit>
        get() = itemsUpdatedLiveData

    private val loadingLiveData = SingleLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    override val errorEvents: LiveData<RetryableError>
        get() = errorHandler.errorEvents

    /**
     * True if at least one item is a header or an order; an empty list gives false.
     */
    private fun containsHeaderOrOrder(items: List<MyRewardsTrackPointsItem>): Boolean {
        return items.any {
            it is MyRewardsTrackPointsItem.MyRewardsTrackPointsHeader ||
                it is MyRewardsTrackPointsItem.MyRewardsTrackPointsOrder
        }
    }

    fun loadPoints(
        wallet: Wallet,
        viewUrlAction: (String) -> Unit,
    ) {
        viewModelScope.launch {
            // If fetch returns null, the value falls back to an empty string instead of stopping
            // the load.
            val disclaimerDetails = amsKeyValueLocalContentUseCase.fetch(disclaimerDetailsKey)?.getValue(disclaimerDetailsKey) ?: ""
            val termsConditions = amsKeyValueLocalContentUseCase.fetch(termsConditionsKey)?.getValue(termsConditionsKey) ?: ""
            val collector = PointsCollector(wallet, viewUrlAction)
            // onStart raises loading before the first emission. catch swallows upstream exceptions
            // and clears loading, so collection ends normally and the mapping below still runs.
            trackPointsUseCase
                .getPointsSummary()
                .onStart { loadingLiveData.value = true }
                .catch { loadingLiveData.value = false }
                .collect(collector)
            // Runs after either normal completion or a caught exception, so loading is always
            // cleared here.
            loadingLiveData.value = false

            // collector.response is still null if no Success was emitted, and the mapper receives
            // that null.
            val uiMapper = trackPointsUiMapper.map(
                wallet,
                collector.response,
                disclaimerDetails,
                termsConditions,
                viewUrlAction,
            )

            pointsLiveData.value = uiMapper
            // itemsUpdated fires only when the mapped list holds a header or an order item.
            if (containsHeaderOrOrder(uiMapper)) {
                itemsUpdatedLiveData.value = Unit
            }
        }
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorHandler.postError(error, retryAction)
    }

    // Keeps the successful response; a failure is reported with a retry that reloads the points.
    private inner class PointsCollector(
        val wallet: Wallet,
        val viewUrlAction: (String) -> Unit,
    ) : FlowCollector<Result2<TrackPointsResponse, ApiError>> {
        /**
         * Holds the latest Success value; a later Success overwrites an earlier one.
         */
        var response: TrackPointsResponse? = null
        override suspend fun emit(value: Result2<TrackPointsResponse, ApiError>) {
            // On Failure, the retry closure calls loadPoints again with the same wallet and
            // callback, which launches a fresh load.
            when (value) {
                is Success -> response = value.value
                is Failure -> handleError(value.error) { loadPoints(wallet, viewUrlAction) }
            }
        }
    }
}
