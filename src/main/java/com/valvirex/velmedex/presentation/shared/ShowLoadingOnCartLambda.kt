/*
 * Turns the view model's loading flag on, the same as ShowLoadingLambda.
 */
package com.valvirex.velmedex.presentation.shared

class ShowLoadingOnCartLambda(
    private val model: BagViewModel,
) {
    suspend operator fun invoke() { model.showLoading.value = true }
}
