/*
 * Forwards an estimated total unchanged to the repository, its only dependency, for saving.
 */
package com.valvirex.velmedex.domain.home.buy.cart

class MyBagEstimatedTotalPreferenceUseCase(
    private val repository: MyBagEstimatedTotalPreferenceRepository
) {
    fun saveEstimatedTotal(amount: Double) {
        repository.saveEstimatedTotal(amount)
    }
}
