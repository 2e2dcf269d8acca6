/*
 * One store of the geo search; unlike SimpleStoreDTO, its hours, address, phone and name are
 * required, and each store carries its distance.
 */
package com.valvirex.velmedex.domain.home.profile.account.store.model

data class StoreDTO(
    val id: Int,
    val hours: List<String>,
    val address: AddressDTO,
    val phoneNumber: String,
    val distance: Double,
    val latitude: Double,
    val storeName: String,
    val activeFeatureToggles: ActiveFeatureTogglesDTO?,
    val specialHours: List<String>,
    val longitude: Double,
    val status: StatusDTO,
    val timeZone: String?,
    val siteType: String?
)
