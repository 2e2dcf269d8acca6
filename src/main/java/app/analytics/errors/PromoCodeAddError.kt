/*
 * Records a breadcrumb when adding a promo code fails. It copies the error's details into a
 * mutable map and adds the screen, the code and the reward type.
 */
package app.analytics.errors

import app.errors.toErrorDetailsMap
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import result.ApiError
import app.analytics.BreadcrumbEvent

class PromoCodeAddError (
    error: ApiError,
    screen: String,
    code: String,
    rewardType: RewardType?
) : BreadcrumbEvent(
    name = "Promo Code - Add Promo Code Error",
    details = error.toErrorDetailsMap().toMutableMap().apply {
        put("screen", screen)
        put("code", code)
        /**
         * The rewardType key appears only when a reward type is given, and it holds that type's
         * name.
         */
        rewardType?.let { put("rewardType", it.name) }
    }
)
