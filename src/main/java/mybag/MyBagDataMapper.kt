/*
 * Builds the bag's CartData from one CartResponse in a single pass. Items, saved items and
 * out-of-stock items go through the shared CartMapper. Applied promo messages are copied into
 * MessagesData, and the totals, flags and remaining lists pass through unchanged. Out-of-stock
 * entries become full CartItems first and are then reduced to OutOfStockItem.
 */
package mybag

import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.velmedex.domain.home.mybag.cart.model.AppliedPromoMessageData
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.mybag.cart.model.MessagesData
import data.checkout.mapper.CartMapper

/**
 * Turns the cart service's answer into the bag the app works with. Lists the answer leaves out
 * become empty, except outOfStockItems, which stays null.
 */
class MyBagDataMapper(private val cartMapper: CartMapper = CartMapper()) {

    /**
     * response.items is passed without orEmpty, so it must be non-null. Promo messages are empty
     * when messages or its list is null, and null entries are dropped. For example, [promoA, null]
     * gives exactly one AppliedPromoMessageData.
     */
    fun toCartData(response: CartResponse): CartData = CartData(
        itemCount = response.itemCount,
        cartItems = cartMapper.toCartItems(response.items),
        savedItems = cartMapper.toCartItems(response.savedItems.orEmpty()),
        isShippable = response.isShippable,
        itemTotalCount = response.itemTotalCount,
        messages = MessagesData(
            response.messages?.appliedPromoMessages.orEmpty().filterNotNull().map {
                // Only the click details, id and message text of each promo are kept.
                AppliedPromoMessageData(it.promoClickDetails, it.promoId, it.promoMsg)
            }
        ),
        subTotal = response.subTotal,
        totalAdjustments = response.totalAdjustments,
        total = response.total,
        adjustments = response.adjustments.orEmpty(),
        costUntilFreeShipping = response.costUntilFreeShipping,
        shippingOptions = response.shippingOptions.orEmpty(),
        bagType = response.bagType.orEmpty(),
        outOfStockItems = response.outOfStockItems?.let { items -> cartMapper.toCartItems(items).map { toOutOfStockItem(it) } },
        markdownSubTotal = response.markdownSubTotal,
        merchandiseSubtotal = response.merchandiseSubtotal,
        freeShippingThreshold = response.freeShippingThreshold,
        isFreeShippingCandidate = response.isFreeShippingCandidate,
        isPaypalAvailableForBag = response.isPaypalAvailableForBag,
        points = response.points,
        orderSummary = response.orderSummary,
        cartMessages = response.cartMessages.orEmpty(),
        bagSellerType = response.bagSellerType
    )

    /**
     * skuId and name are copied from the nested sku and product, while the whole product and sku
     * objects are kept alongside them.
     */
    private fun toOutOfStockItem(item: CartItem): OutOfStockItem = OutOfStockItem(
        id = item.id,
        skuId = item.sku.id,
        name = item.product.name,
        product = item.product,
        sku = item.sku,
        isRestrictedItem = item.isRestrictedItem
    )
}
