package com.valvirex.velmedex.presentation.shared

/** Runs when the flow completes, with or without an error, and clears the loading flag. */
class HideLoadingErrorCoroutine(private val model: BagViewModel) {
    /**
     * Always sets false, so repeated completions leave the flag cleared.
     */
    fun execute() {
        model.showLoading.value = false
    }
}
