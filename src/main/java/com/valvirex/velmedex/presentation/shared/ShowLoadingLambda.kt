/*
 * Turns the loading flag on; it runs when the bag update flow starts.
 */
package com.valvirex.velmedex.presentation.shared

class ShowLoadingLambda(
    private val model: BagViewModel,
) {
    suspend operator fun invoke() {
        model.showLoading.value = true
    }
}
