/*
 * Every part but id is nullable, down to the shipping address and the phone list; a Geolocation,
 * when present, always has both coordinates as Double.
 */
package com.valvirex.velmedex.domain.home.profile.account.store.model

/**
 * The body of commerce/locations/stores/{storeId}.
 */
data class SimpleStoreDTO(
    val id: Int,
    val storeName: String?,
    val activeFeatureToggles: ActiveFeatureTogglesDTO?,
    val addresses: Addresses?,
    val geolocation: Geolocation?,
    val hours: List<String>?,
    val phones: Phones?
) {
    data class Addresses(val shipping: AddressDTO?)

    data class Geolocation(val latitude: Double, val longitude: Double)

    data class Phones(val businessPhones: List<PhonesDTO>?)
}
