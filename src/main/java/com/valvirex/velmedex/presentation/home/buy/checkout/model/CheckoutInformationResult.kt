package com.valvirex.velmedex.presentation.home.buy.checkout.model

import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation

/**
 * What the bag needs to open the checkout: the checkout, its selected shipping address, the step
 * the stepper opens on, the bag type, the points conversion list (null when none was loaded) and
 * the seller facts of the bag.
 */
data class CheckoutInformationResult(
    val checkoutParcelable: CheckoutParcelable,
    val shippingAddress: AddressParcelable?,
    val tallaVanNavigation: TallaVanNavigation,
    val bagTypeParcelable: BagTypeParcelable,
    val getConversionList: PointsConversionItemListParcelable?,
    val isThereBackorderCartItem: Boolean,
    val bagSellerType: BagSellerType
)
