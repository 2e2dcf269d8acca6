package com.valvirex.velmedex.domain.home.profile.account.store.locator

/**
 * The shopper's location preference for finding stores: the zip code they entered and whether a
 * store has been chosen.
 */
interface LocationPreferenceRepository {
    fun getPrivacyPolicy(): String

    fun setZipCode(value: String?)

    fun isLocationEnabled(): Boolean

    fun updateStoreChanged(wasStoreChanged: Boolean)

    fun clearLocation()

    fun getZipCode(): String?
}
