/*
 * Sets the bag model's showLoading flag to true; RedeemErrorCoroutine sets it back to false.
 */
package com.valvirex.velmedex.presentation.shared

class RedeemLoadingCoroutine(private val model: BagViewModel) {
    fun execute() {
        model.showLoading.value = true
    }
}
