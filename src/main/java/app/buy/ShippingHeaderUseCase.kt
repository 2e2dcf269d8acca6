package app.buy

import app.keyvalue.AmsKeyValueInteractor
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType

/**
 * The bag's shipping header text, read from the AMS Header_Shipping_* key that fits the shopper:
 * a bag sold only by other sellers, or under / over the free shipping threshold for a signed-in or
 * an anonymous / recognized shopper, with a mixed bag or none of other sellers' items.
 */
class ShippingHeaderUseCase(private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor) {

    suspend fun fetchShippingHeaderMessage(
        loggedStatus: AccountLoggedStatus,
        costUntilFreeShipping: Double,
        bagSellerType: BagSellerType
    ): String? = amsKeyValueLocalContentUseCase.fetchValue(headerKey(loggedStatus, costUntilFreeShipping, bagSellerType))

    private fun headerKey(
        loggedStatus: AccountLoggedStatus,
        costUntilFreeShipping: Double,
        bagSellerType: BagSellerType
    ): AmsSupportedKeys {
        if (bagSellerType == BagSellerType.THIRD_PARTY) return AmsSupportedKeys.HEADER_SHIPPING_DROPSHIP_ONLY
        val underThreshold = costUntilFreeShipping > 0.0
        val mixed = bagSellerType == BagSellerType.MIXED
        val signedIn = loggedStatus == AccountLoggedStatus.AuthenticatedStatus ||
            loggedStatus == AccountLoggedStatus.RecognizedAuthenticatedStatus
        return when {
            signedIn && underThreshold && mixed -> AmsSupportedKeys.HEADER_SHIPPING_UNDER_THRESHOLD_SIGNED_IN_MIXED_BAG
            signedIn && underThreshold -> AmsSupportedKeys.HEADER_SHIPPING_UNDER_THRESHOLD_SIGNED_IN_NO_DROPSHIP
            signedIn && mixed -> AmsSupportedKeys.HEADER_SHIPPING_OVER_THRESHOLD_SIGNED_IN_MIXED_BAG
            signedIn -> AmsSupportedKeys.HEADER_SHIPPING_OVER_THRESHOLD_SIGNED_IN_NO_DROPSHIP
            underThreshold && mixed -> AmsSupportedKeys.HEADER_SHIPPING_UNDER_THRESHOLD_ANONYMOUS_RECOGNIZED_MIXED_BAG
            underThreshold -> AmsSupportedKeys.HEADER_SHIPPING_UNDER_THRESHOLD_ANONYMOUS_RECOGNIZED_NO_DROPSHIP
            mixed -> AmsSupportedKeys.HEADER_SHIPPING_OVER_THRESHOLD_ANONYMOUS_RECOGNIZED_MIXED_BAG
            else -> AmsSupportedKeys.HEADER_SHIPPING_OVER_THRESHOLD_ANONYMOUS_RECOGNIZED_NO_DROPSHIP
        }
    }
}
