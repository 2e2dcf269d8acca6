package app.bag.product

import com.valvirex.velmedex.domain.home.buy.cart.mapper.CartItemMapper
import com.valvirex.velmedex.domain.home.buy.cart.mapper.OutOfStockItemMapper
import com.valvirex.velmedex.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData

/**
 * Sorts the cart's lines into the bag's sections: lines without a ship-to node are shipped, lines
 * with one are picked up at that store.
 */
class ProductTypeMapperHelper(
    private val cartItemMapper: CartItemMapper,
    private val outOfStockItemMapper: OutOfStockItemMapper
) {
    fun getShippingItems(cartData: CartData, storesMap: Map<String, PickupType.SimpleStoreInfo>): List<MyBagModel> =
        cartItemMapper.mapToItemDomainModels(cartData.cartItems.filter { it.shipToNode == null })

    fun getNorthStarShippingItems(cartData: CartData, storesMap: Map<String, PickupType.SimpleStoreInfo>): List<MyBagModel> =
        getShippingItems(cartData, storesMap)

    fun getPickupItemsByStore(cartData: CartData): Map<String, List<MyBagModel>> =
        cartData.cartItems.filter { it.shipToNode != null }
            .groupBy { it.shipToNode!! }
            .mapValues { (_, items) -> cartItemMapper.mapToItemDomainModels(items) }

    fun getPickupItemsByStoreLegacy(cartData: CartData): Map<String, List<MyBagModel>> = getPickupItemsByStore(cartData)

    fun filterBagItems(items: List<MyBagModel>): List<MyBagModel.MyBagItem> = items.filterIsInstance<MyBagModel.MyBagItem>()

    fun toBagItems(outOfStockItems: List<OutOfStockItem>): List<MyBagModel.MyBagItem> =
        outOfStockItemMapper.mapToItemDomainModels(outOfStockItems)

    fun mapOutOfStockItems(outOfStockItems: List<OutOfStockItem>): List<MyBagModel.MyBagItem> = toBagItems(outOfStockItems)

    /** The saved lines that are out of stock (in the cart's out-of-stock lines, by sku): the saved cards flag these. */
    fun getSavedBagItems(cartDomainData: CartData): List<MyBagModel.MyBagItem> =
        cartItemMapper.mapToItemDomainModels(cartDomainData.savedItems)
            .filter { saved -> cartDomainData.outOfStockItems.orEmpty().any { it.skuId == saved.skuId } }
}
