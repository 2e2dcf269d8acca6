/*
 * Sets the bag model's showLoading flag to true; PointsErrorCoroutine sets it back to false.
 */
package com.valvirex.velmedex.presentation.shared

class PointsLoadingCoroutine(
    private val model: BagViewModel
) {
    fun execute() {
        model.showLoading.value = true
    }
}
