/*
 * Each call creates a new Compose state holding an empty mutable map from string keys to integer
 * values.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CustomStateMapProvider : () -> MutableState<Map<String, Int>> {
    override fun invoke(): MutableState<Map<String, Int>> =
        mutableStateOf(mutableMapOf())
}
