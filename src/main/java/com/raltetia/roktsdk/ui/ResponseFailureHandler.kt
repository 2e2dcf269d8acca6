/*
 * Sends the view model down its failure path with the network error reason each time it is
 * invoked.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.Rokt

internal class ResponseFailureHandler(
    private val viewModel: RoktViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handleResponseFailure(Rokt.UnloadReasons.NETWORK_ERROR)
    }
}
