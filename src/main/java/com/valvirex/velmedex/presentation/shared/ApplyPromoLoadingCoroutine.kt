/*
 * Sets the bag model's showLoading flag to true; ApplyPromoErrorCoroutine sets it back to false.
 */
package com.valvirex.velmedex.presentation.shared

class ApplyPromoLoadingCoroutine(private val model: BagViewModel) {
    fun execute() {
        model.showLoading.value = true
    }
}
