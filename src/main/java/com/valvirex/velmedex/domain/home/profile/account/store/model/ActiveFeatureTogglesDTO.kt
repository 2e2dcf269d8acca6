package com.valvirex.velmedex.domain.home.profile.account.store.model

/**
 * The store's enabled pickup modes ("inStorePickup", "curbsidePickup", ...).
 */
data class ActiveFeatureTogglesDTO(
    val DRALATIX: List<String>?
)
