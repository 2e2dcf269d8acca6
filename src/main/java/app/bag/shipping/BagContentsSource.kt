/*
 * Declares a suspending source that builds the bag screen's UI contents from shared cart data,
 * with the cart mapper supplied through a separate setter.
 */
package app.bag.shipping

import app.bag.mapping.MyBagContentsMapper
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.buy.cart.model.SharedCartDataInfo
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel

interface BagContentsSource {
    suspend fun loadBagContents(sharedCartData: SharedCartDataInfo): MyBagUIContentsModel
    fun setCartMapper(mapper: MyBagContentsMapper<CartDataComposedWithNewData>)
}
