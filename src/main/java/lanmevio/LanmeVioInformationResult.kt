/*
 * Immutable bundle carrying a checkout together with its bag type, backorder flag, seller type and
 * accelerated navigation target.
 */
package lanmevio

import checkout3.AcceleratedNavigation
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.model.BagType

data class LanmeVioInformationResult(
    val checkout: Checkout,
    val bagType: BagType,
    val isThereBackorderCartItem: Boolean,
    val bagSellerType: BagSellerType,
    val navigation: AcceleratedNavigation
)
