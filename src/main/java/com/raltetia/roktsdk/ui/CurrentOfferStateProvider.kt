/*
 * Each call creates a new Compose state holding an offer index that starts at zero.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CurrentOfferStateProvider : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
