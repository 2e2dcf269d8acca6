/*
 * Each call creates a new Compose boolean state that starts false, so callers never share one
 * flag.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DidSendFirstPositiveEventProvider: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
