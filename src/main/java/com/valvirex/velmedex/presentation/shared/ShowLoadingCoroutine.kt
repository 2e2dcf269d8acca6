package com.valvirex.velmedex.presentation.shared

class ShowLoadingCoroutine(
    private val model: BagViewModel
) {
    /**
     * ShowLoadingCoroutine sets this flag; HideLoadingErrorCoroutine clears the same
     * model.showLoading flag.
     */
    fun execute() {
        model.showLoading.value = true
    }
}
