/*
 * Bundles the values a checkout screen is started with: checkout and store data, a navigation
 * target, analytics info, points conversions, Afterpay copy state, a backorder flag, seller type
 * and checkout groups. Being a data class, it derives equals, hashCode and toString from every
 * constructor property, private ones included.
 */
package app.checkout.model

import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.framework.dynamiccontent.model.DynamicContentModelParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutGroupItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable

/**
 * Callers may omit isPayPalAvailable, which defaults to false, and both dynamic-content fields,
 * which default to null. pointConversionList accepts null but has no default, so it must always be
 * passed. Private properties cannot be read from outside, yet they still count in equality.
 */
data class TallaVanActivityArguments(
    val checkoutInfo: CheckoutParcelable,
    private val isPayPalAvailable: Boolean = false,
    val storesInfo: SimpleStoreInfoParcelable,
    val checkoutNavigation: TallaVanNavigation,
    val productsAnalyticsInfo: CheckoutAnalyticsInfoParcelable,
    private val bagType: BagTypeParcelable,
    val pointConversionList: PointsConversionItemListParcelable?,
    private val afterPayDynamicContent: DynamicContentModelParcelable? = null,
    private val payPalDynamicContent: DynamicContentModelParcelable? = null,
    val afterpayCopyStateParcelable: AfterpayCopyStateParcelable,
    val isThereBackorderCartItem: Boolean,
    val bagSellerType: BagSellerType,
    private val checkoutGroups: CheckoutGroupItemListParcelable
)
