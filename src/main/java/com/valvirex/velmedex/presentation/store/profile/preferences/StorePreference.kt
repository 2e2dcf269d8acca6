package com.valvirex.velmedex.presentation.store.profile.preferences

/**
 * Where the shopper wants stores looked up: nowhere yet, around the device, around a zip code or
 * around given coordinates.
 */
sealed class StorePreference {
    object None : StorePreference()

    object Current : StorePreference()

    data class ZipCode(val zipCode: String) : StorePreference()

    data class Coordinates(val latitude: Double, val longitude: Double) : StorePreference()
}
