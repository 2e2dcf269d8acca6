/*
 * Records a breadcrumb when removing a promo code fails, adding the code and reward type to a
 * mutable copy of the error's details.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import result.ApiError
import app.analytics.BreadcrumbEvent

class PromoCodeRemoveError (
    error: ApiError,
    code: String,
    rewardType: RewardType?
) : BreadcrumbEvent(
    name = "Promo Code - Remove Promo Code Error",
    details = error.toErrorDetailsMap().toMutableMap().apply {
        put("code", code)
        /**
         * When rewardType is null this key is left out, so the map holds the error details plus
         * the code only.
         */
        rewardType?.let { put("rewardType", it.name) }
    }
)
