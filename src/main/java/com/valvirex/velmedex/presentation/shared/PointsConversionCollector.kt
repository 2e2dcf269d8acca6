/*
 * Reacts to each result of a points conversion. The result first goes to the model's cart
 * notification. On success it applies the points and records an Applied redeem status; on failure
 * it shows an error or posts a Failed status. Each retry lambda reruns executePointsConversion
 * with this collector's item.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import diagnostic.result.isFailure
import kotlinx.coroutines.flow.FlowCollector
import message.StatusMessage
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.doubleOrZero

class PointsConversionCollector(
    private val model: BagViewModel,
    private val item: PointsConversionItem?
) : FlowCollector<Result<CartData, ApiError>> {

    override suspend fun emit(value: Result<CartData, ApiError>) {
        model.sendCartNotification(value) {
            model.executePointsConversion(item)
        }
        when (value) {
            is Success -> {
                // The item may be null, and its amount goes through doubleOrZero before the
                // success message is mapped.
                model.applyPoints(item)
                model.redeemingStatus.value = StatusMessage.Redeem.Applied(
                    model.redeemingStatusMessageUiMapper.mapSuccess(item?.amount.doubleOrZero())
                )
            }

            is Failure -> {
                // Errors for which isFailure holds go to the model's error display with a retry,
                // and any other error only becomes a Failed redeem status that carries the error.
                if (value.error.isFailure()) {
                    model.showError(value.error) {
                        model.executePointsConversion(item)
                    }
                } else {
                    model.redeemingStatus.postValue(
                        StatusMessage.Redeem.Failed(
                            model.redeemingStatusMessageUiMapper.mapError(),
                            value.error
                        )
                    )
                }
            }
        }
    }
}
