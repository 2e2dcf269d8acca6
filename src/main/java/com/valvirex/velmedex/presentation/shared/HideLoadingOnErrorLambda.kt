/*
 * Resets the snackbar state to Default, then clears the loading flag.
 */
package com.valvirex.velmedex.presentation.shared

class HideLoadingOnErrorLambda(
    private val model: BagViewModel,
) {
    suspend operator fun invoke() {
        model.snackBarState.value = BagViewModel.BagActionsSnackBar.Default
        model.showLoading.value = false
    }
}
