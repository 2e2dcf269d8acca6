package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * Items that are fulfilled together ("gap-items", "gap-backorder", "dralatix", "access-point", a
 * vendor's drop ship group), with their shipping methods and where they go.
 */
data class CheckoutGroup(
    val groupId: String?,
    val groupType: String,
    val title: String?,
    val shippingMethods: List<ShippingMethod>?,
    val deliveryInfo: DeliveryInfo?,
    val storePickupInfo: StorePickupInfo?
)

/** Where an access point group is delivered. */
data class DeliveryInfo(
    val shippingSpeedId: String?,
    val deliveryAddress: DeliveryAddress?
)

data class DeliveryAddress(
    val firstName: String?,
    val lastName: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val phone: String?
)

data class StorePickupInfo(val storeAddress: String?)
