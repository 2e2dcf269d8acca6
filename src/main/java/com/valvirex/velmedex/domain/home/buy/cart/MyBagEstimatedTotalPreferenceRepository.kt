package com.valvirex.velmedex.domain.home.buy.cart

/**
 * Keeps the bag's last estimated totals on the device.
 */
interface MyBagEstimatedTotalPreferenceRepository {
    fun getEstimatedTotal(): Set<String>

    fun saveEstimatedTotal(amount: Double)
}
