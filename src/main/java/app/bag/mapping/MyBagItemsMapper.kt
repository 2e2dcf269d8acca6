/*
 * Extends the contents mapping with separate builders for the header, bag and footer rows that
 * together make up the bag screen's list.
 */
package app.bag.mapping

import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDomainData
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

interface MyBagItemsMapper<T : CartDomainData> : MyBagContentsMapper<T> {

    fun buildHeaderItems(cartDomainData: T): List<MyBagUIModel>
    fun buildBagItems(cartDomainData: T): List<MyBagUIModel>
    /**
     * Unlike the other two builders, this one takes the concrete composed cart type rather than T.
     */
    fun buildFooterItems(cartDataComposedWithNewData: CartDataComposedWithNewData): List<MyBagUIModel>

}
