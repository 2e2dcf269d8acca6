/*
 * Declares the single conversion from a cart domain model of type T into the bag screen's contents
 * model.
 */
package app.bag.mapping

import com.valvirex.velmedex.domain.home.buy.cart.model.CartDomainData
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel

interface MyBagContentsMapper<T:CartDomainData> {
    fun toMyBagContents(cartDomainData: T): MyBagUIContentsModel
}
