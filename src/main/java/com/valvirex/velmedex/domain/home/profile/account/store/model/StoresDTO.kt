package com.valvirex.velmedex.domain.home.profile.account.store.model

/**
 * The body of commerce/locations/stores/geo.
 */
data class StoresDTO(
    val stores: List<StoreDTO>
)
