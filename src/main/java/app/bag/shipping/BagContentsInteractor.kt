/*
 * Builds the bag screen's UI model from shared cart data. loadBagContents gathers the cart fields,
 * Afterpay copy, a shipping header and an optional tender shift message into one
 * CartDataComposedWithNewData. It then passes that object to whichever mapper is currently set.
 * setCartMapper can replace the mapper between loads. The mapper affects both the output model and
 * whether the tender shift lookup runs.
 */
package app.bag.shipping

import app.account.session.LoggedStatusResolver
import app.bag.MyBagUiMapper
import app.bag.TenderShiftMyBagUiMapper
import app.bag.mapping.MyBagContentsMapper
import app.buy.CartBrandChecker
import app.buy.ShippingHeaderUseCase
import app.cart.CartItemsCheck
import app.keyvalue.AmsKeyValueInteractor
import afterpay.AfterpayCopyUseCase
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.buy.cart.model.SharedCartDataInfo
import com.valvirex.velmedex.domain.home.buy.cart.model.ShippingHeaderInfo
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import kotlinx.coroutines.flow.first

internal class BagContentsInteractor(
    private val afterpayCopyUseCase: AfterpayCopyUseCase,
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val shippingHeaderUseCase: ShippingHeaderUseCase,
    private val brandUseCase: CartBrandChecker,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private var myBagUiMapper: MyBagContentsMapper<CartDataComposedWithNewData>,
    private val onSignIn: () -> Unit,
    private val onJoinNow: () -> Unit
) : BagContentsSource {
    override suspend fun loadBagContents(sharedCartData: SharedCartDataInfo): MyBagUIContentsModel {
        // Store entries with a null value are dropped, so {"a" to s, "b" to null} becomes {"a" to
        // s}. getItemIds is called twice here: once for the Afterpay copy and once for
        // cardMemberExclusiveItemIds.
        val baseData = CartDataComposedWithNewData(
            sharedCartData.cartData,
            sharedCartData.storesMap.mapNotNull { (storeId, store) -> store?.let { storeId to it } }.toMap(),
            sharedCartData.freeShippingThreshold,
            afterpayCopyUseCase.resolveCopyState(
                sharedCartData.cartData.cartItems,
                sharedCartData.cartData.orderSummary.estimatedTotal,
                sharedCartData.cartData.bagType,
                CartItemsCheck.isEligible(sharedCartData.cartData.cartItems),
                getCardMemberExclusiveItemsUseCase.getItemIds()
            ),
            sharedCartData.isAuthenticated,
            sharedCartData.pointsConversionList,
            computeShippingHeader(
                sharedCartData.cartData.freeShippingThreshold,
                sharedCartData.cartData.markdownSubTotal,
                sharedCartData.cartData.costUntilFreeShipping,
                sharedCartData.cartData.bagSellerTypeObject
            ),
            sharedCartData.activePoints,
            sharedCartData.wallet,
            sharedCartData.mtlOffers,
            brandUseCase.allItemsMatchBrand(sharedCartData.cartData.cartItems),
            tenderShiftMessage = if (shouldFetchTenderShiftMessage()) fetchTenderShiftMessage() else null,
            cardMemberExclusiveItemIds = getCardMemberExclusiveItemsUseCase.getItemIds()
        )

        return myBagUiMapper.toMyBagContents(baseData)
    }

    private suspend fun computeShippingHeader(
        freeShippingThreshold: Double,
        markdownSubTotal: Double,
        costUntilFreeShipping: Double,
        bagSellerType: BagSellerType
    ): ShippingHeaderInfo {
        // The signed-in status is fetched again on every load rather than stored.
        val loggedStatus = signedInStatusUseCase.fetchSignedInStatus()
        // A null header message from the use case becomes an empty string through orEmpty. The
        // sign-in and join callbacks are stored in the header.
        return ShippingHeaderInfo(
            shippingHeaderUseCase.fetchShippingHeaderMessage(
                loggedStatus, costUntilFreeShipping, bagSellerType
            ).orEmpty(),
            freeShippingThreshold,
            markdownSubTotal,
            costUntilFreeShipping,
            ::onSignIn,
            ::onJoinNow
        )
    }

    /**
     * Only the first emission of the observed key is read, and the result is null if that emission
     * is null. first() suspends until a value arrives and throws if the flow completes empty.
     */
    private suspend fun fetchTenderShiftMessage(): String? {
        return amsKeyValueLocalContentUseCase
            .observe(AmsSupportedKeys.TENDER_SHIFT_MESSAGE)
            .first()?.getValue(AmsSupportedKeys.TENDER_SHIFT_MESSAGE)
    }

    private fun onSignIn() {
        onSignIn.invoke()
    }

    private fun onJoinNow() {
        onJoinNow.invoke()
    }

    // Only these mappers receive the tender shift message.
    private fun shouldFetchTenderShiftMessage(): Boolean {
        return myBagUiMapper is TenderShiftMyBagUiMapper || myBagUiMapper is MyBagUiMapper
    }

    /**
     * The new mapper takes effect on the next loadBagContents call, for both mapping and the
     * tender shift check.
     */
    override fun setCartMapper(mapper: MyBagContentsMapper<CartDataComposedWithNewData>) {
        this.myBagUiMapper = mapper
    }
}
