package com.valvirex.velmedex.presentation.shared

class ShowLoadingCoroutine(
    private val model: BagViewModel
) {
    /**
     * ShowLoadingCoroutine sets this flag; HideLoadingErrorCoroutine clears the same
     * model.isLoading flag.
     */
    fun execute() {
        model.isLoading.value = true
    }
}
